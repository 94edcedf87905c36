package adsetup

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The app-wide Glide request manager that the screens load photos and ad images with. */
object AdsManagerModule {
    @JvmStatic fun provideAdsManager(context: Context): RequestManager = Glide.with(context)
}

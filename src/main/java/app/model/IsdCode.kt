package app.model

import com.google.gson.annotations.SerializedName

/** An international dial code, as listed in assets/isdcodes.json. */
data class IsdCode(@SerializedName("dial_code") val dialCode: String = "")

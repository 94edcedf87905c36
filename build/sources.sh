#!/usr/bin/env bash
# Copies src/main/java into target/src-main, leaving out the files named in build/excluded-sources.txt
# (paths relative to src/main/java; '#' starts a comment). kotlin-maven-plugin has no per-file excludes,
# so the compilers read this copy. The README explains the list; it only shrinks.
set -euo pipefail
BASE=$(cd "${1:?usage: sources.sh BASEDIR}" && pwd)
OUT=$BASE/target/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/build/excluded-sources.txt" | while read -r f; do
  [ -n "$f" ] || continue
  [ -e "$OUT/$f" ] || { echo "sources.sh: $f is listed but does not exist" >&2; exit 1; }
  rm -f "$OUT/$f"
done

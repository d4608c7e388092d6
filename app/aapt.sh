#!/usr/bin/env bash
# Makes R for the app and for every Android library, and the resource APK, with Debian's aapt (v1).
# Usage: aapt.sh <unpacked AARs> <app src/main> <output folder>
# The libraries' res/ are copied and edited so that aapt v1 reads them (see ../README.md).
set -euo pipefail
aars=$1; main=$2; out=$3
rm -rf "$out/lib-res" "$out/r"
mkdir -p "$out/lib-res" "$out/r"
res_args=()
packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ]; then
    cp -r "$dir/res" "$out/lib-res/$name"
    res_args+=(-S "$out/lib-res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
find "$out/lib-res" -name '*.xml' -print0 | xargs -0 sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
  -e 's#"@id/#"@+id/#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" -F "$out/resources.ap_" \
  --extra-packages "$extra"

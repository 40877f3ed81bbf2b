#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the app's resources with theirs through
# Debian's aapt; Robolectric reads the result through test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
cd "$target"
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes/com/android/tools generated-sources/r
unpack() { # aar folder, class folder
    for f in "$1"/*.aar; do
        d=aar/$(basename "$f" .aar)
        unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*'; fi
        done
    done
}
unpack aars/main classes
unpack aars/test test-classes
res=() packages=()
for d in aar/*; do
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" -J generated-sources/r -F resources.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.galverel.wallpaper
PROPS

#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the support-library and Volley AARs that
# maven-dependency-plugin copied into target/aars, puts their classes beside the app's, compiles the
# NativeImageProcessor stand-in library, makes R with Debian's aapt and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
target=$PWD/target
rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/aar-unpacked" "$target/classes" "$target/test-classes/com/android/tools" \
    "$target/generated-sources/r" "$target/native"
res_dirs=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-unpacked/$name
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -A src/main/assets -F "$target/resources.ap_"
gcc -shared -fPIC -o "$target/native/libNativeImageProcessor.so" stubs/native/NativeImageProcessor.c
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.jalvinor.magiceffectsvideoeditor
PROPS

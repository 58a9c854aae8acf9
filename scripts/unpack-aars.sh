#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources): unzips the AARs that maven-dependency-plugin copied,
# puts their classes on the class path (target/classes; the test-only ones in target/test-classes),
# runs aapt once over the app's and the libraries' resources (R.java for each package that has
# resources, and target/resources.ap_), and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1
out=$2
cd "$out"
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes/com/android/tools generated-sources/r assets

unpack() { # $1: folder of AARs, $2: where their classes go
    for f in "$1"/*.aar; do
        [ -e "$f" ] || continue
        n=aar/$(basename "$f" .aar)
        unzip -qo "$f" -d "$n"
        for jar in "$n"/classes.jar "$n"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
        done
        if [ -d "$n/res" ] && [ -n "$(ls -A "$n/res")" ]; then
            res+=(-S "$n/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -n 1)")
        fi
    done
}

res=()
packages=()
unpack aars classes
unpack test-aars test-classes

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r \
    --extra-packages "$extra" \
    -F resources.ap_

cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_custom_package=kdev.restoredelete.photos
PROPS

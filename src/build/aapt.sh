#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar (their classes into target/classes, test-only
# ones into target/test-classes), then compiles res/ with Debian's aapt into R.java and
# target/resources.ap_, which Robolectric loads through test_config.properties.
set -e
FRAMEWORK=$1
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES="" PKGS=""
for aar in "$T"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/unpacked/$name
    out=$T/test-classes
    [ -f "$T/aar/main/$name.aar" ] && out=$T/classes
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    if [ "$out" = "$T/classes" ] && [ -d "$dir/res" ]; then
        RES="$RES -S $dir/res"
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${PKGS#:}" \
    -M src/main/AndroidManifest.xml -S src/main/res $RES -I "$FRAMEWORK" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
echo "android_resource_apk=$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"

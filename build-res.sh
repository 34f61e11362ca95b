#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes and
# compiles the app's resources with theirs through aapt into R.java and target/resources.ap_.
set -e
res_apk="$1"
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes/com/android/tools" "$t/generated-sources/r"
libs=()
for a in "$t"/aars/*.aar; do
    n="$t/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$n"
    [ -f "$n/classes.jar" ] && unzip -qo "$n/classes.jar" -d "$t/classes" -x 'META-INF/*'
    [ -d "$n/res" ] && libs+=(-S "$n/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" \
    -I "$res_apk" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.cardview:android.support.coreui:android.support.coordinatorlayout:android.support.fragment:android.support.graphics.drawable
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=release.caloriecalculator.matze.kalorienverbrauchrechner
PROPS

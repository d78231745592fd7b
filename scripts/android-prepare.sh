#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aar/main, target/aar/test) and compiles the resources
# with Debian's aapt: the classes go to target/classes (test-only ones to target/test-classes), the
# R classes of the app and of every library package to target/generated-sources/r, and the resources
# APK with the Robolectric config that points at it to target/.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-res
ln -sfn classes $T/aar-main-classes
ln -sfn test-classes $T/aar-test-classes

unpack() { # aar, classes dir, with resources (1/0)
  local aar=$1 out=$2 res=$3 name work
  name=$(basename "$aar" .aar)
  work=$T/aar-res/$name
  rm -rf "$work" && mkdir -p "$work"
  unzip -qo "$aar" -d "$work"
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' -d "$out"
  done
  if [ "$res" = 1 ] && [ -d "$work/res" ]; then
    # aapt v1 reads neither <id name=".."/>, android:lStar nor the newest qualifier folders.
    find "$work/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
    find "$work/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' -e '/android:lStar/d' {} +
    echo "-S $work/res" >> $T/aar-res/res-args
  fi
  if [ -f "$work/AndroidManifest.xml" ] && [ "$res" = 1 ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1 >> $T/aar-res/packages
  fi
}

: > $T/aar-res/res-args
: > $T/aar-res/packages
for aar in $T/aar/main/*.aar; do unpack "$aar" $T/classes 1; done
for aar in $T/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes 0
done

packages=$( (cat $T/aar-res/packages; echo com.velrinex.wps) | sort -u | grep -v '^com.selvinex.excel$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --min-sdk-version 24 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -S src/main/res $(cat $T/aar-res/res-args) \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$packages" -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.selvinex.excel
PROPS

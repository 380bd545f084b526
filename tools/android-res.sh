#!/bin/bash
# Runs in generate-sources (after the AARs are copied to target/aars/*.aar):
#  - puts every AAR's classes.jar (and libs/*.jar) into target/classes
#  - aapt (v1): compiles app + AAR resources and assets into target/resources.ap_,
#    writes R.java for the app package and every AAR package
#  - writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v sqlite3 >/dev/null || [ ! -f "$FW" ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res sqlite3 >/dev/null
fi
T=target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for f in "$T"/aars/*.aar; do
  a="${f%.aar}"; rm -rf "$a"; unzip -qo "$f" -d "$a"
  [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -d "$T/classes"
  for j in "$a"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ]; then
    # aapt v1 does not know the short form <id name="x"/>
    [ -d "$a/res/values" ] && sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#' "$a"/res/values*/*.xml
    res+=(-S "$a/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$a/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
cp src/main/AndroidManifest.xml "$T/AndroidManifest.xml"
mkdir -p "$T/assets" && rm -f "$T/assets/country_quiz.db"
sqlite3 "$T/assets/country_quiz.db" < src/main/db/country_quiz.sql   # the shipped database, made from its SQL
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/AndroidManifest.xml" -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I "$FW" -A "$T/assets" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.brirovel.worldgk
P

#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that Maven copied to target/aar-files: their classes go to
# target/classes (test-only ones to target/test-classes), their resources go through aapt with the app's own, which writes R and target/resources.ap_
# (assets: src/main/assets and target/assets, where Maven unpacks PDF.js).
# Then copies src/main/java into target/src-in, less the files named in the left-out list ($1).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
left_out=$(realpath "${1:-build/left-out.txt}")
mkdir -p $T/classes $T/aar $T/generated-sources/r
res_args=() pkgs=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; }
    done
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs+=("$pkg")
done
# AARs that only the tests use (Robolectric's androidx.test): classes only, on the test class path
for aar in $T/aar-test/*.aar; do
  [ -f "$T/aar-files/$(basename "$aar")" ] && continue
  mkdir -p $T/test-classes && unzip -p "$aar" classes.jar > $T/test-aar.jar && { unzip -qo $T/test-aar.jar -d $T/test-classes -x 'META-INF/*' 2>/dev/null || true; }
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets -A $T/assets "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.sytavio.admin
PROPS
rm -rf $T/src-in && mkdir -p $T/src-in
(cd src/main/java && find . -type f | sed 's|^\./||' | grep -vxF -f <(grep -v '^#' "$left_out" 2>/dev/null || true) \
  | tar -cf - -T - ) | tar -xf - -C $T/src-in

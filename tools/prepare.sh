#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and makes every R class and the resource apk
# with Debian's aapt; writes the config through which Robolectric finds them.
# Usage: tools/prepare.sh [OUT]  (OUT defaults to target; errors.sh passes its own folder)
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-target}
aars=${AARS:-$out/aars}
mkdir -p "$out/classes" "$out/test-aar-classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=(-S src/main/res)
pkgs=com.dalrotia.learningpackage:com.pelvavex.live:com.quanoto.base:com.quanoto.dialog:com.quanoto.image:com.dalrotia.filter_lib:com.dalrotia.lib_share:butterknife:com.warkiz.widget
for file in "$aars"/*.aar; do
  aar=${file%.aar}/
  [ -d "$aar" ] || unzip -qo "$file" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$aar" 2>/dev/null || true
  dest="$out/classes"
  case "$aar" in *monitor-*|*espresso-*) dest="$out/test-aar-classes" ;; esac
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && [ ! -f "$dest/.$(basename "$aar")-$(basename "$jar")" ] && unzip -qo "$jar" -d "$dest" && touch "$dest/.$(basename "$aar")-$(basename "$jar")"
  done
  [ -d "$aar"res ] && res+=(-S "$aar"res)
  pkg=$(grep -o 'package="[^"]*"' "$aar"AndroidManifest.xml | head -1 | cut -d'"' -f2)
  pkgs="$pkgs:$pkg"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" --extra-packages "$pkgs"
here=$(pwd); case "$out" in /*) apk=$out ;; *) apk=$here/$out ;; esac
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$apk/resources.ap_
android_custom_package=com.dalrotia.questions
PROPS

#!/usr/bin/env bash
# Called by the pom in generate-sources. Unpacks the AARs that Maven copied and lays their classes
# into the class output (the test-only ones into the test output), so javac and the tests see
# them; then runs Debian's aapt over the app's and the libraries' resources: R.java for the app and
# each library package, and the resource apk that Robolectric loads through
# com/android/tools/test_config.properties.
set -euo pipefail
aars=$1 gen=$2 classes=$3 testClasses=$4 target=$5
mkdir -p "$gen" "$classes" "$testClasses/com/android/tools"
res=() pkgs=()
unpack() { # aar, class output
  local dir=${1%.aar} jar
  rm -rf "$dir" && unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
}
for aar in "$aars"/test/*.aar; do unpack "$aar" "$testClasses"; done
for aar in "$aars"/*.aar; do
  unpack "$aar" "$classes"
  dir=${aar%.aar}
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_"
cat > "$testClasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.eltavik.taidonghelper
PROPS

#!/usr/bin/env bash
# Run by Maven (generate-sources) after maven-dependency-plugin has copied the AARs to target/aar:
# unpacks each AAR, puts its classes in target/classes (androidx.test, which only Robolectric
# brings, in target/test-classes), links the app's and the libraries' resources with Debian's aapt
# into target/resources.ap_ and R sources, and tells Robolectric where they are.
set -euo pipefail
shopt -s nullglob
target=target
mkdir -p $target/classes $target/test-classes/com/android/tools $target/generated-sources/r
res=()
packages=()
for aar in $target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  case $(basename "$aar") in
    androidx.test.*) classes=$target/test-classes ;;
    *) classes=$target/classes ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -J $target/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F $target/resources.ap_
cat > $target/test-classes/com/android/tools/test_config.properties <<CONFIG
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.mivevia.tnesevai.quickservices
CONFIG

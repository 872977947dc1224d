#!/bin/bash
# Android side of the Maven build, run in generate-sources:
#  1. stages src/main/java into target/staged-src, leaving out the files listed in the pom's
#     staging.excluded property (passed as $1);
#  2. puts each AAR's classes on the class path (target/classes, or target/test-classes for test AARs);
#  3. links the app's and the AARs' resources with Debian's aapt into R classes and a resource APK;
#  4. writes the test_config.properties through which Robolectric finds that APK and the manifest.
set -euo pipefail
BASE=$(pwd)
T=$BASE/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. staging
rm -rf "$T/staged-src"
mkdir -p "$T/staged-src"
EXCLUDED=$(printf '%s\n' "${1:-}" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//' | grep -v '^$' || true)
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | sort |
  { if [ -n "$EXCLUDED" ]; then grep -vxF -f <(printf '%s\n' "$EXCLUDED"); else cat; fi; } |
  while read -r f; do
    mkdir -p "$T/staged-src/$(dirname "$f")"
    ln -s "$BASE/src/main/java/$f" "$T/staged-src/$f"
  done

# 2. AAR classes
extract() { # aar-dir classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      [ -d "$dir/res" ] && python3 "$BASE/build/aapt1res.py" "$dir/res"
    fi
    mkdir -p "$2"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
    done
  done
  return 0
}
extract "$T/aars" "$T/classes"
extract "$T/test-aars" "$T/test-classes"
# a library class that stubs/java stands in for: the stand-in (compiled next) takes its place
(cd stubs/java && find . -name '*.java' | sed 's|^\./||;s|\.java$||') | while read -r c; do
  rm -f "$T/classes/$c.class" "$T/classes/$c"\$*.class "$T/test-classes/$c.class" "$T/test-classes/$c"\$*.class
done

# 3. resources
RES=(-S src/main/res)
# R for the app's two other packages, and for the outside libraries whose R the code reads (stood in by stubs/)
PKGS=com.welmeren:com.welmeren.common:com.npaw.plugin:com.zendesk.sdk
for aar in "$T"/aars/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES+=(-S "$dir/res")
    PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  --extra-packages "$PKGS" -J "$T/generated-sources/r" -F "$T/resources.apk"

# 4. Robolectric's view of the app
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.apk
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=tv.accedo.ott.flow.demand.africa
PROPS

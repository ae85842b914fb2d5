#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every compile/runtime AAR into target/aar-files/main and every test-scope AAR
# into target/aar-files/test.
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-$PWD/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 0. unzip each AAR (copied by maven-dependency-plugin) into target/aar[-test]/<file-name>/
for kind in main test; do
  dest=$T/aar; [ $kind = test ] && dest=$T/aar-test
  rm -rf "$dest"; mkdir -p "$dest"
  for a in "$T"/aar-files/$kind/*.aar; do
    if [ -f "$a" ]; then unzip -q -o "$a" -d "$dest/$(basename "$a" .aar)"; fi
  done
done

# aapt 10 does not understand the <id name="x"/> shorthand used by lifecycle >= 2.3 /
# savedstate >= 1.1 ("Found tag id where item is expected"); rewrite it to <item type="id">.
find "$T/aar" -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +

# 1. AAR bytecode: nested classes.jar (+ libs/*.jar) -> a plain class directory.
#    compile/runtime AARs go straight into target/classes (javac and surefire both see it);
#    test-scope AARs (androidx.test:monitor pulled by Robolectric) into target/aar-test-classes.
explode() { # $1 = aar root, $2 = dest
  mkdir -p "$2"
  for d in "$1"/*/; do
    [ -d "$d" ] || continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
explode "$T/aar" "$T/classes"
explode "$T/aar-test" "$T/aar-test-classes"

# 2. aapt: app res first (highest priority), then each library res as auto-added overlay.
RES=(-S src/main/res)
ASSETS=(); if [ -d src/main/assets ]; then ASSETS+=(-A src/main/assets); fi
PKGS=()
for d in "$T"/aar/*/; do
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then ASSETS+=(-A "$d/assets"); fi
  # a library needs its own R class if it has resources (own or inherited): R.txt non-empty
  if [ -s "$d/R.txt" ]; then PKGS+=("$pkg"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v '^com.norribex.wearthernv$' | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"

# 3. Robolectric build-system API config (binary resources mode)
C="$T/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$C"
cat > "$C/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.norribex.wearthernv
PROPS
echo "aapt-build: $(( ${#RES[@]} / 2 )) res dirs, $(echo "$EXTRA" | tr ':' '\n' | wc -l) extra R packages"

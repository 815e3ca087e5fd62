#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars into the class folders
# (main-scope ones into target/classes, test-scope ones into target/test-classes), then runs
# aapt once over the app's res and every AAR's res to make R (constant ids) and
# target/resources.ap_, and writes the test_config.properties Robolectric reads.
set -euo pipefail
BASE="$(cd "$(dirname "$0")/.." && pwd)"
T="$BASE/target"
AARS="$T/aars"
X="$T/aars-x"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$X"

RES_ARGS=()
PKGS=()
for scope_dir in "$AARS"/*/; do
  scope="$(basename "$scope_dir")"
  case "$scope" in
    test) dest="$T/test-classes" ;;
    *) dest="$T/classes" ;;
  esac
  for aar in "$scope_dir"*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    out="$X/$name"
    if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -q -o "$aar" -d "$out"
      touch "$out/.done"
    fi
    stamp="$dest/.aar-$name"
    if [ ! -f "$stamp" ] || [ "$out/.done" -nt "$stamp" ]; then
      for jar in "$out/classes.jar" "$out"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"
      done
      touch "$stamp"
    fi
    if [ "$scope" != test ]; then
      if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
        RES_ARGS+=(-S "$out/res")
      fi
      if [ -s "$out/R.txt" ]; then
        pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)"
        [ -n "$pkg" ] && PKGS+=("$pkg")
      fi
    fi
  done
done

EXTRA=()
if [ ${#PKGS[@]} -gt 0 ]; then
  EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
fi
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${EXTRA[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.telverio.yueh
PROPS

#!/usr/bin/env bash
# Builds the resources with aapt2: R.java for the app package and for every AAR's package
# (same ids, --extra-packages), the resource apk, and Robolectric's test_config.properties.
#   $1 project dir   $2 build dir (target)   $3 framework resources to link against (a framework-res.apk)
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/r
FLAT=$TARGET/res-flat
APK=$TARGET/resources.ap_
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
rm -rf "$GEN" "$FLAT"; mkdir -p "$GEN" "$FLAT"

overlays=()
pkgs=()
for d in "$TARGET"/aars/*/; do
  d=${d%/}; name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's framework-res.apk (API 29) lacks android:lStar (API 31); drop the references to it
    if grep -rlq 'name="android:lStar"' "$d/res"; then
      grep -rl 'name="android:lStar"' "$d/res" | xargs sed -i '/name="android:lStar"/d'
    fi
    aapt2 compile --dir "$d/res" -o "$FLAT/$name.flata"
    overlays+=(-R "$FLAT/$name.flata")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
if [ -d "$BASE/src/main/res" ]; then
  aapt2 compile --dir "$BASE/src/main/res" -o "$FLAT/app.flata"
  overlays+=(-R "$FLAT/app.flata")   # last overlay wins: app over libraries
fi
extra=$(IFS=:; echo "${pkgs[*]}")

# Manifest linked into the resource apk (Robolectric reads the apk's manifest, in binary
# resources mode, to resolve activities): the app's, plus what ui-test-manifest contributes when it is a test
# dependency (ComponentActivity, which createComposeRule() launches). Library manifests are not merged.
TEST_MANIFEST=$TARGET/test-manifest/AndroidManifest.xml
mkdir -p "$(dirname "$TEST_MANIFEST")"
if ls -d "$TARGET"/aars-test/ui-test-manifest-* >/dev/null 2>&1 && ! grep -q 'androidx.activity.ComponentActivity' "$MANIFEST"; then
  sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true" />\n    </application>#' "$MANIFEST" > "$TEST_MANIFEST"
else
  cp "$MANIFEST" "$TEST_MANIFEST"
fi

assets=()
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi
aapt2 link -o "$APK" --manifest "$TEST_MANIFEST" -I "$FRAMEWORK" --auto-add-overlay "${assets[@]}" \
  --non-final-ids --java "$GEN" ${extra:+--extra-packages "$extra"} "${overlays[@]}"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$TEST_MANIFEST
android_resource_apk=$APK
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
PROPS
echo "aapt2: R.java for $APP_PKG + ${#pkgs[@]} library packages, $(( ${#overlays[@]} / 2 )) res sets -> $APK"

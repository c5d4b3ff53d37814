#!/usr/bin/env bash
# Android part of the Maven build: unpacks the AndroidX AARs onto the class paths and makes R and
# the resources .ap_ with Debian's aapt (installed here when missing). Argument: the build directory.
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi

list() { tr ':' '\n' < "$1" | grep . | sort -u || true; }
main_aars=$(list "$T/aars-main.txt")
test_aars=$(comm -13 <(echo "$main_aars") <(list "$T/aars-test.txt"))

unpack() { # aar, class-output
  local dir="$T/aars/$(basename "$1" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    if [ -d "$dir/res/values" ]; then  # spellings aapt 1 does not read
      perl -0pi -e 's/<id name=/<item type="id" name=/g; s/\s*<attr name="android:lStar"\/>//g; s/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g' "$dir"/res/values*/*.xml
    fi
  fi
  mkdir -p "$2"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null; done
  return 0
}

res_dirs=() packages=()
for aar in $main_aars; do
  unpack "$aar" "$T/classes"
  dir="$T/aars/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in $test_aars; do unpack "$aar" "$T/test-classes"; done

assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=hu.peltafen.tablogreg
PROPS

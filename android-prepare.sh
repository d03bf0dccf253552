#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR to target/aars/{main,test}/<groupId>.<artifactId>-<version>.aar
#   1. unzips each AAR and puts its classes.jar (and libs/*.jar) into target/classes or target/test-classes
#   2. runs Debian's aapt over the app's res/ plus every AAR's res/: R.java for the app and
#      for each AAR package (--extra-packages), and target/resources.ap_ (resources.arsc + manifest)
#   3. writes Robolectric's test_config.properties pointing at the manifest and that apk
# usage: android-prepare.sh <project basedir> <build directory> <android-all jar>
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$2
ANDROID_ALL=$3
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml

# --- tools: Debian's aapt and framework-res.apk (installed here when running as root) ---
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "[android-prepare] installing aapt and android-framework-res"
    apt-get update -q >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res >/dev/null
  else
    echo "[android-prepare] needs Debian's aapt and android-framework-res: apt-get install aapt android-framework-res" >&2
    exit 1
  fi
fi

unzip_to() { # zip dest (overwrites; META-INF/MANIFEST.MF of the last jar wins, harmless)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

# --- 1. classes ---
mkdir -p "$OUT/classes" "$OUT/test-classes"
for scope in main test; do
  dest=$OUT/classes; [ "$scope" = test ] && dest=$OUT/test-classes
  for f in "$OUT/aars/$scope"/*.aar; do
    [ -f "$f" ] || continue
    rm -rf "${f%.aar}"
    unzip_to "$f" "${f%.aar}"
  done
  for aar in "$OUT/aars/$scope"/*/; do
    [ -d "$aar" ] || continue
    if [ -f "$aar/classes.jar" ]; then unzip_to "$aar/classes.jar" "$dest"; fi
    for lib in "$aar"/libs/*.jar; do if [ -f "$lib" ]; then unzip_to "$lib" "$dest"; fi; done
  done
  rm -f "$dest/module-info.class"   # a stray module descriptor would put surefire on the module path
done

# --- 2. resources ---
RES_ARGS=(-S "$BASE/src/main/res")
AAR_RES=()
PACKAGES=()
for aar in "$OUT/aars/main"/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt (v1) knows <item type="id" name="x"/> but not aapt2's short form <id name="x"/>
    find "$aar/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    RES_ARGS+=(-S "$aar/res")
    AAR_RES+=("$aar/res")
  fi
  if [ -s "$aar/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && PACKAGES+=("$pkg")
  fi
done
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)

# Framework attributes newer than Debian's framework-res.apk (API 29), e.g. android:lStar (API 31)
# in androidx.core: declare them with their real ids (from android-all's android.R$attr) in a
# small extra include, so that R.styleable arrays and indices come out as with a newer SDK.
INCLUDES=(-I "$FRAMEWORK_RES")
export LC_ALL=C
MISSING=$(comm -23 \
  <(find "$BASE/src/main/res" "${AAR_RES[@]}" -name '*.xml' -exec cat {} + \
      | grep -oE 'name="android:[A-Za-z0-9_]+"|\?android:(attr/)?[A-Za-z0-9_]+|[[:space:]]android:[A-Za-z0-9_]+=' \
      | sed -E 's/^(name="|\?|[[:space:]])android:(attr\/)?//; s/[="]+$//' | sort -u) \
  <(aapt dump resources "$FRAMEWORK_RES" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u))
if [ -n "$MISSING" ]; then
  JAVAP=$(command -v javap || echo "$(dirname "$(readlink -f "$(command -v java)")")/javap")
  ATTRS=$("$JAVAP" -constants -cp "$ANDROID_ALL" 'android.R$attr')
  X=$OUT/framework-extras
  rm -rf "$X"; mkdir -p "$X/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$X/AndroidManifest.xml"
  {
    echo '<resources>'
    for a in $MISSING; do
      id=$(sed -n "s/.* int $a = \([0-9]*\);/\1/p" <<<"$ATTRS")
      [ -n "$id" ] || { echo "[android-prepare] android:$a is in no android.R.attr" >&2; exit 1; }
      printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$a" "$a" "$id"
    done
    echo '</resources>'
  } > "$X/res/values/attrs.xml"
  aapt package -f -x -M "$X/AndroidManifest.xml" -S "$X/res" -F "$X.apk"
  INCLUDES+=(-I "$X.apk")
  echo "[android-prepare] framework attributes added from android-all: $(echo $MISSING)"
fi

rm -rf "$OUT/generated-sources/r" "$OUT/resources.ap_"
mkdir -p "$OUT/generated-sources/r"
# (the framework-extras include makes aapt warn about entry counts: filtered out below)
set +e
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${INCLUDES[@]}" \
  -J "$OUT/generated-sources/r" --output-text-symbols "$OUT" \
  --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1
status=$?
set -e
grep -vE 'ResourceType W .*(entry count|entryCount|entry index|Entry identifier)|Package not found for resource #0101' "$OUT/aapt.log" || true
[ "$status" = 0 ] || { echo "[android-prepare] aapt failed ($status)" >&2; exit 1; }

# --- 3. Robolectric: where the manifest and the compiled resources are ---
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
CFG=$OUT/generated-test-resources/robolectric/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "[android-prepare] $(ls "$OUT"/aars/main/*.aar | wc -l) main AARs, $(ls "$OUT"/aars/test/*.aar 2>/dev/null | wc -l) test AARs, R for ${#PACKAGES[@]} library packages"

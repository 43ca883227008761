#!/usr/bin/env bash
# Called by Maven (generate-sources). Usage: android-prep.sh <basedir> <build-dir> <list|all> [<compile class path>]
#  - list: links the files that sources.list names into <build-dir>/listed-src (all: src/main/java is used as it is)
#  - explodes every AAR that maven-dependency-plugin copied to <build-dir>/aar/{main,test}; their classes go to
#    <build-dir>/aar-classes (+ classes) and <build-dir>/aar-test-classes (+ test-classes)
#  - runs aapt on src/main/res + every AAR's res/ -> R.java (app, own and library packages) and resources.ap_
#  - runs Glide's annotation processor on the app's AppGlideModule -> GlideApp, GlideRequests, ... (Kotlin calls them)
set -euo pipefail
BASE=$1
OUT=$2
MODE=${3:-list}
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXPLODED=$OUT/aar-exploded
GEN=$OUT/generated-sources/r
# packages of the app's own that import an R of their own: one set of ids with the app's
OWN_PACKAGES=com.yy.common:com.cynelix.core:com.yy.pushsvc:com.platform.riskcontrol.sdk.core:com.syroren.im:com.prinoto:com.yy.onepiece.stream

rm -rf "$OUT/listed-src"
if [ "$MODE" = list ]; then
  python3 "$BASE/tools/list-sources.py" "$BASE/sources.list" "$BASE/src/main/java" "$OUT/listed-src"
fi

rm -rf "$EXPLODED" "$GEN" "$OUT/aar-classes" "$OUT/aar-test-classes"
mkdir -p "$EXPLODED/main" "$EXPLODED/test" "$OUT/classes" "$OUT/test-classes" "$GEN" "$OUT/aar-classes" "$OUT/aar-test-classes"

explode() { # <dir with .aar files> <exploded dir> <classes dest>
  local aar d j
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$2/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$3"; fi
    done
  done
}
explode "$OUT/aar/main" "$EXPLODED/main" "$OUT/aar-classes"
explode "$OUT/aar/test" "$EXPLODED/test" "$OUT/aar-test-classes"
rm -f "$OUT"/aar-classes/META-INF/MANIFEST.MF "$OUT"/aar-test-classes/META-INF/MANIFEST.MF
cp -R "$OUT/aar-classes/." "$OUT/classes/"
cp -R "$OUT/aar-test-classes/." "$OUT/test-classes/"

# aapt (v1) chokes on <id name="x"/> and on <attr format=".." name="android:x"/> inside declare-styleable
find "$EXPLODED/main" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
# ... and on '@id/x' that a layout names before any '@+id/x' (aapt2 allows it)
find "$EXPLODED/main" -path '*/res/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

res_args=(-S "$BASE/src/main/res")
pkgs=()
for d in "$EXPLODED"/main/*/; do
  # the old support library's attrs clash with androidx's: its R comes from the androidx resources
  case $d in */com.android.support.*) ;; *) [ -d "$d/res" ] && res_args+=(-S "$d/res") ;; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$( (printf '%s\n' "${pkgs[@]}"; tr : '\n' <<< "$OWN_PACKAGES") | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -A "$BASE/src/main/assets" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

# Glide's processor (javac -proc:only) on CustomAppGlideModule, before kotlinc, which compiles its callers. The app's
# own classes that the module imports are not compiled yet, so javac reports them; the step fails only if nothing
# is generated.
GLIDE_OUT=$OUT/generated-sources/glide
rm -rf "$GLIDE_OUT" "$OUT/glide-proc-classes"
mkdir -p "$GLIDE_OUT" "$OUT/glide-proc-classes"
javac -J--add-exports=jdk.compiler/com.sun.tools.javac.code=ALL-UNNAMED -proc:only -implicit:none -nowarn \
  -processorpath "$(ls "$OUT"/glide-processor/*.jar | paste -sd: -)" \
  -cp "$OUT/aar-classes:${4:-}" -s "$GLIDE_OUT" -d "$OUT/glide-proc-classes" \
  "$BASE/src/main/java/com/yy/onepiece/glide/CustomAppGlideModule.java" > "$OUT/glide-processor.log" 2>&1 || true
if [ ! -e "$GLIDE_OUT/com/yy/onepiece/glide/GlideApp.java" ]; then
  cat "$OUT/glide-processor.log" >&2
  echo "Glide's processor generated no GlideApp" >&2
  exit 1
fi

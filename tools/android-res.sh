#!/usr/bin/env bash
# Android build steps Maven has no plugin for (run by exec-maven-plugin in generate-sources):
#  1. unpack each AAR named in $T/aar-list.txt (written by `dependency:list -DincludeTypes=aar
#     -DoutputAbsoluteArtifactFilename=true`) into $T/aars/{main,test}/<group.artifact-version>/, and
#     extract its classes.jar (+ libs/*.jar) into $T/classes (compile/runtime scope) or $T/test-classes
#     (test scope): that is how the AARs' classes reach javac's and surefire's class path.
#  2. aapt2 compile each AAR's res/ (cached) and the app's res/, aapt2 link them against the platform
#     resources (-I), libraries then app as overlays (app wins) -> $T/android/resources.ap_, and the
#     R classes: the app's R plus an R for every library package -> $T/generated-sources/r
#  3. write com/android/tools/test_config.properties for Robolectric (binary resources mode).
# usage: android-res.sh <target-dir> <AndroidManifest.xml> <res-dir> <assets-dir> <platform.jar|apk> <app-package>
# env: AAPT2 (default aapt2), FULL_R=1 (full R copy per library package instead of subclasses)
set -euo pipefail
T=$1; MANIFEST=$2; RES=$3; ASSETS=$4; PLATFORM=$5; APP_PKG=$6
AAPT2=${AAPT2:-aapt2}
command -v "$AAPT2" >/dev/null || { echo "aapt2 not found: apt-get install -y aapt" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$PLATFORM" ] || { echo "platform resources $PLATFORM missing" >&2; exit 1; }
[ -f "$T/aar-list.txt" ] || { echo "$T/aar-list.txt missing (dependency:list execution)" >&2; exit 1; }

# unzip exits 11 when a pattern matched nothing: not an error here
xunzip() { unzip -q -o "$@" || [ $? -eq 11 ]; }

# Debian's aapt2 (2.19, Android 10) predates <macro> resources (material >= 1.6 has ~375 of them):
# expand each @macro/NAME reference to the macro's value and drop the <macro> elements.
expand_macros() {
  local res=$1 script=$1/../macros.sed
  sed -n 's#^ *<macro name="\([^"]*\)">\([^<&|]*\)</macro> *$#s|@macro/\1\\b|\2|g#p' "$res"/values*/*.xml > "$script"
  [ "$(cat "$res"/values*/*.xml | grep -c '<macro ')" = "$(wc -l < "$script")" ] \
    || { echo "expand_macros: a <macro> in $res is not of the simple one-line form" >&2; return 1; }
  sed -i '/^ *<macro name=.*<\/macro> *$/d' "$res"/values*/*.xml
  for pass in 1 2; do { grep -rl '@macro/' "$res" || true; } | xargs -r sed -i -f "$script"; done
  if grep -rq '@macro/' "$res"; then echo "expand_macros: unresolved @macro in $res" >&2; return 1; fi
}

# --- 1. AARs: unpack once, classes onto the class path ---
# lines: "   group:artifact:aar[:classifier]:version:scope:/abs/path.aar"
list=$(sed -n 's/^ *\([^ ]*:aar:[^ ]*\)$/\1/p' "$T/aar-list.txt" | sort)
# when the set of AARs changed, start the class dirs afresh (no stale library classes linger)
if ! printf '%s\n' "$list" | cmp -s - "$T/aars/list.done" 2>/dev/null; then
  rm -rf "$T/aars" "$T/classes" "$T/test-classes" "$T/android/flat"
fi
mkdir -p "$T/aars/main" "$T/aars/test" "$T/classes" "$T/test-classes"
while IFS= read -r line; do
  [ -n "$line" ] || continue
  IFS=: read -r -a f <<< "$line"; n=${#f[@]}
  aar=${f[n-1]}; scope=${f[n-2]}; version=${f[n-3]}
  sub=main; dest=$T/classes; [ "$scope" = test ] && { sub=test; dest=$T/test-classes; }
  d=$T/aars/$sub/${f[0]}.${f[1]}-$version
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    xunzip "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null
    if grep -qs '<macro ' "$d"/res/values*/*.xml; then expand_macros "$d/res"; fi
    touch "$d/.done"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && xunzip "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null
  done
done <<< "$list"
printf '%s\n' "$list" > "$T/aars/list.done"

# --- 2. resources ---
out=$T/android; gen=$T/generated-sources/r
mkdir -p "$out/flat"
# Platform to link against: Debian's framework-res.apk (API 29, package android-framework-res; aapt2
# cannot read android-all 15's resources.arsc). Resource dirs qualified -v31 and up are left out, and
# android:attr/lStar (API 31, declared by androidx.core >= 1.7) comes from a one-attribute stub package
# "android" linked as a second -I. (A platform .jar, such as android-all 14's, is linked as it is.)
platform=(-I "$PLATFORM"); suffix=""
if [[ "$PLATFORM" == *.apk ]]; then
  suffix=".api29"
  stub=$out/android-api31-stub.apk
  if [ ! -f "$stub" ]; then
    sd=$out/stub; rm -rf "$sd"; mkdir -p "$sd/res/values"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$sd/AndroidManifest.xml"
    cat > "$sd/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
    "$AAPT2" compile --dir "$sd/res" -o "$sd/res.zip" && "$AAPT2" link --manifest "$sd/AndroidManifest.xml" -o "$stub" "$sd/res.zip"
  fi
  platform+=(-I "$stub")
fi
# aapt2 compile a res dir (in API-29 mode without its -v31+ dirs)
compile_res() {
  local res=$1 zip=$2
  local newer='.*-v(3[1-9]|[4-9][0-9])'
  if [ -n "$suffix" ] && find "$res" -maxdepth 1 -type d -regextype posix-extended -regex "$newer" | grep -q .; then
    local f=$zip.res; rm -rf "$f"; cp -r "$res" "$f"
    find "$f" -maxdepth 1 -type d -regextype posix-extended -regex "$newer" -exec rm -rf {} +
    res=$f
  fi
  "$AAPT2" compile --dir "$res" -o "$zip.tmp" && mv "$zip.tmp" "$zip"
  rm -rf "$zip.res"
}
overlays=(); pkgs=()
for d in "$T"/aars/main/*/; do
  name=$(basename "$d")
  pkg=; [ -f "$d/AndroidManifest.xml" ] && pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    flat=$out/flat/$name$suffix.zip
    if [ ! -f "$flat" ] || [ "$d/.done" -nt "$flat" ]; then compile_res "$d/res" "$flat"; fi
    overlays+=(-R "$flat")
  fi
done
rm -f "$out/flat/app.zip"
if [ -d "$RES" ]; then compile_res "$RES" "$out/flat/app.zip"; overlays+=(-R "$out/flat/app.zip"); fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
assets=(); [ -d "$ASSETS" ] && assets=(-A "$ASSETS")
# optional: stable-ids.txt beside the manifest pins resource ids ("com.app.taoapps:string/name = 0x7f12010f"),
# e.g. to keep numeric ids that decompiled code uses literally
ids=(); [ -f "$(dirname "$MANIFEST")/stable-ids.txt" ] && ids=(--stable-ids "$(dirname "$MANIFEST")/stable-ids.txt")
tmp=$out/gen.tmp; rm -rf "$tmp"; mkdir -p "$tmp"
"$AAPT2" link "${platform[@]}" --manifest "$MANIFEST" --auto-add-overlay "${overlays[@]}" "${assets[@]}" "${ids[@]}" \
  --java "$tmp" --output-text-symbols "$tmp/R.txt" -o "$out/resources.ap_" 2>&1 | { grep -v "Unknown chunk type '200'" || true; } >&2
[ "${PIPESTATUS[0]}" = 0 ] || { echo "aapt2 link failed" >&2; exit 1; }

# R classes. The app's R (all ids, app + libraries) comes from aapt2 (--java), its nested classes made non-final;
# each library package gets a tiny R whose nested classes extend the app's (the JVM resolves a static
# field through superclasses, so library code's getstatic <lib>/R$id.x finds it). Same effect as
# aapt2 --extra-packages, without 55 copies of a 2 MB R.java to compile. FULL_R=1 falls back to copies.
# Only rewritten when R.txt or the package list changed, so javac's up-to-date check keeps working.
{ echo "$extra"; echo "FULL_R=${FULL_R:-0}"; } > "$tmp/packages.txt"
if [ -d "$gen" ] && cmp -s "$tmp/R.txt" "$out/R.txt" && cmp -s "$tmp/packages.txt" "$out/packages.txt"; then
  : # unchanged
else
  rm -rf "$gen"; mkdir -p "$gen"
  app_dir=${APP_PKG//./\/}; mkdir -p "$gen/$app_dir"
  sed 's/^  public static final class /  public static class /' "$tmp/$app_dir/R.java" > "$gen/$app_dir/R.java"
  types=$(sed -n 's/^  public static final class \([a-z_]*\) {.*/\1/p' "$tmp/$app_dir/R.java")
  for p in ${extra//:/ }; do
    mkdir -p "$gen/${p//./\/}"
    if [ "${FULL_R:-0}" = 1 ]; then
      sed "s/^package $APP_PKG;/package $p;/" "$tmp/$app_dir/R.java" > "$gen/${p//./\/}/R.java"
    else
      { echo "package $p;"; echo "/** ids live in $APP_PKG.R (generated by tools/android-res.sh) */"
        echo "public final class R {"; echo "  private R() {}"
        for t in $types; do echo "  public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
        echo "}"; } > "$gen/${p//./\/}/R.java"
    fi
  done
  cp "$tmp/R.txt" "$out/R.txt"; cp "$tmp/packages.txt" "$out/packages.txt"
fi

# --- 3. Robolectric's view of the app ---
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$MANIFEST")
android_merged_resources=$(realpath -m "$RES")
android_merged_assets=$(realpath -m "$ASSETS")
android_resource_apk=$(realpath "$out/resources.ap_")
android_custom_package=$APP_PKG
PROPS
echo "android-res: linked $(( ${#overlays[@]} / 2 )) resource sets; R for $APP_PKG + $(echo "$extra" | tr ':' '\n' | wc -l) library packages"

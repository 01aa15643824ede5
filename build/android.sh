#!/usr/bin/env bash
# Android side of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpack each AAR that maven-dependency-plugin copied to $AAR_FILES (and $AAR_TEST_FILES) into $AAR_DIR/<name>/
#  2. put the classes of their classes.jar and libs/*.jar into $CLASSES_DIR (test AARs: $TEST_CLASSES_DIR),
#     which puts them on javac's and surefire's class path
#  3. compile the app's res/ (and assets/) with the libraries' res/ using Debian's aapt into $RES_APK,
#     writing R.java for the app package and each library package into $GEN_DIR
set -euo pipefail
: "${AAR_FILES:?}" "${AAR_TEST_FILES:?}" "${AAR_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
: "${MANIFEST:?}" "${APP_RES:?}" "${APP_ASSETS:?}" "${FRAMEWORK_RES:?}" "${GEN_DIR:?}" "${RES_APK:?}"
for tool in unzip aapt; do
  command -v $tool >/dev/null || { echo "android.sh: $tool not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android.sh: $FRAMEWORK_RES not found (apt-get install android-framework-res)" >&2; exit 1; }

unpack() {  # unpack the AARs of dir $1 into $AAR_DIR/<name>, their classes into $2
  local files=$1 classes=$2 aar name dir
  mkdir -p "$classes"
  [ -d "$files" ] || return 0
  for aar in "$files"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$AAR_DIR/$name
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.unpacked"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # unzip exits 11 when -x leaves nothing to extract (support-v4's classes.jar holds only a manifest)
      if unzip -Z1 "$jar" | grep -q '^META-INF/'; then unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]
      else unzip -q -o "$jar" -d "$classes"; fi
    done
  done
}
unpack "$AAR_FILES" "$CLASSES_DIR"
unpack "$AAR_TEST_FILES" "$TEST_CLASSES_DIR"

# rerun aapt when an input is newer than the apk or the set of AARs changed
aar_list=$(ls "$AAR_FILES" 2>/dev/null || true)
inputs=("$MANIFEST" "$APP_RES" "$0"); [ -d "$APP_ASSETS" ] && inputs+=("$APP_ASSETS")
if [ -f "$RES_APK" ] && [ -d "$GEN_DIR" ] && [ "$aar_list" = "$(cat "$RES_APK.aars" 2>/dev/null)" ] && \
   [ -z "$(find "${inputs[@]}" -newer "$RES_APK" -print -quit)" ]; then
  echo "android.sh: resources up to date"; exit 0
fi
app_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
res_args=(-S "$APP_RES")      # aapt v1: of several -S, the first one that defines a resource wins
[ -d "$APP_ASSETS" ] && res_args+=(-A "$APP_ASSETS")
pkgs=()
for aar in "$AAR_FILES"/*.aar; do
  d=$AAR_DIR/$(basename "$aar" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then   # the library reads R fields: it needs its own R class
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$p" != "$app_pkg" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$(dirname "$RES_APK")"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" \
  -J "$GEN_DIR" --extra-packages "$extra" \
  --output-text-symbols "$(dirname "$RES_APK")" \
  -F "$RES_APK"
echo "$aar_list" > "$RES_APK.aars"

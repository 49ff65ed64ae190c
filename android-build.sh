#!/usr/bin/env bash
# Android bits of the Maven build (no Android SDK, no Gradle). Called by exec-maven-plugin:
#   resources     (generate-sources) explode every AAR of the dependency graph (all scopes):
#                   classes.jar + libs/*.jar -> target/aar-classes (also copied into target/classes for javac/surefire)
#                   res/ of all AARs + own res dirs -> one aapt run -> R.java for the app package and every
#                   library package (target/generated-sources/r) + compiled resources target/resources.ap_
#                   + com/android/tools/test_config.properties for Robolectric (binary resources)
#   kotlinc-main  (compile)      kotlinc (embeddable 1.7.21) + kotlin-android-extensions -> target/classes
#   kotlinc-test  (test-compile) kotlinc -> target/test-classes
# Env from the pom: JAVA_BIN BASEDIR BUILD_DIR APP_PACKAGE EXTRA_PACKAGES RES_DIRS MAIN_SOURCES (':'-separated lists)
# MAIN_SOURCES: folders or files under BASEDIR that kotlinc compiles (stubs/server is test code and left out)
# Needs Debian packages: aapt android-framework-res
set -euo pipefail
A=$BUILD_DIR/android                    # lists written by maven-dependency-plugin + kotlinc jars
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
IFS=: read -r -a res_dirs <<<"$RES_DIRS"
readfile() { local v=""; [ -s "$1" ] && IFS= read -r v < "$1" || true; printf '%s' "$v"; }  # one line, no newline

resources() {
  command -v aapt >/dev/null || { echo "android-build.sh: aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
  [ -f "$FRAMEWORK_RES" ] || { echo "android-build.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
  local exploded=$A/aar-exploded gen=$BUILD_DIR/generated-sources/r classes=$BUILD_DIR/aar-classes
  rm -rf "$exploded" "$gen" "$classes"
  mkdir -p "$exploded" "$gen" "$classes" "$BUILD_DIR/classes"
  local res_args=() pkgs=() aars=() n=0 r
  for r in "${res_dirs[@]}"; do [ -d "$r" ] && res_args+=(-S "$r"); done
  IFS=: read -r -a pkgs <<<"$EXTRA_PACKAGES"
  IFS=: read -r -a aars <<<"$(readfile "$A/aar.classpath")"
  shopt -s nullglob
  for aar in "${aars[@]}"; do
    n=$((n + 1))
    local d=$exploded/$(printf '%02d' $n)-$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -q -o "$j" -d "$classes"; done
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    # a library whose R.txt is non-empty has code that reads <its package>.R at run time
    if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
      pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
  rm -rf "$classes/META-INF"
  cp -r "$classes/." "$BUILD_DIR/classes/"
  local extra
  extra=$(printf '%s\n' "${pkgs[@]}" | grep -v -x -F -e "$APP_PACKAGE" -e '' | sort -u | paste -sd: -)
  local assets=(); [ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
  aapt package -f -m --auto-add-overlay \
    -M "$BASEDIR/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" "${res_args[@]}" "${assets[@]}" \
    --custom-package "$APP_PACKAGE" --extra-packages "$extra" \
    --min-sdk-version 19 --target-sdk-version 28 \
    -J "$gen" -F "$BUILD_DIR/resources.ap_"
  # Robolectric "build system API" (what AGP writes for unitTests.includeAndroidResources = true)
  mkdir -p "$BUILD_DIR/test-classes/com/android/tools"
  cat > "$BUILD_DIR/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$BUILD_DIR/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
  echo "android-build.sh: $n AARs, R.java for $APP_PACKAGE + $(tr ':' '\n' <<<"$extra" | wc -l) packages, $(( ${#res_args[@]} / 2 )) res dirs -> resources.ap_"
}

kotlinc() {  # $1 = classpath, $2 = output dir, rest = kotlinc options and source roots
  local cp=$1 out=$2; shift 2
  local kcp; kcp=$(printf '%s:' "$A"/kotlinc/*.jar)
  mkdir -p "$out"
  "$JAVA_BIN" -Xss8m -cp "${kcp%:}" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target 1.8 -Xskip-metadata-version-check -nowarn \
    -Xnullability-annotations=@android.annotation:warn \
    -cp "$cp" -d "$out" "$@"
}

# kotlinc 1.7 with -Xskip-metadata-version-check crashes on Kotlin 2.x module metadata
# (InvalidProtocolBufferException: Protocol message contained an invalid tag (zero)): keep such jars off its -cp.
# (robolectric's runtime dep test-parameter-injector-1.25 is one; android-all's 1.9 metadata is fine)
k17cp() {
  local j m out=() js=()
  IFS=: read -r -a js <<<"$1"
  for j in "${js[@]}"; do
    if [ -f "$j" ] && m=$(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null | head -1) && [ -n "$m" ] \
       && [ "$(unzip -p "$j" "$m" | od -A n -t u1 -j 7 -N 1 | tr -d ' ')" -ge 2 ]; then
      echo "android-build.sh: not on kotlinc -cp (Kotlin 2 metadata): $(basename "$j")" >&2; continue
    fi
    out+=("$j")
  done
  (IFS=:; printf '%s' "${out[*]}")
}

existing() { local d; for d in "$@"; do [ -d "$d" ] && printf '%s\n' "$d"; done; true; }

case "${1:-}" in
  resources) resources ;;
  kotlinc-main)
    IFS=: read -r -a roots <<<"$MAIN_SOURCES"
    # files, not roots: a root below the package folders would hide the Java classes' packages from kotlinc
    mapfile -t srcs < <(for r in "${roots[@]}"; do [ -e "$BASEDIR/$r" ] && printf '%s\n' "$BASEDIR/$r"; done \
      | xargs -r -I{} find {} -path "$BASEDIR/stubs/server" -prune -o \( -name '*.kt' -o -name '*.java' \) -print
      find "$BUILD_DIR/generated-sources/r" -name '*.java')
    printf '%s\n' "${srcs[@]}" | grep -c '\.kt$' >/dev/null || exit 0   # kotlinc takes no Java-only source set
    variant="main$(printf ';%s' "${res_dirs[@]}")"
    # NOT target/classes on -cp: kotlinc mis-resolves nested classes living in its own output dir
    kotlinc "$BUILD_DIR/aar-classes:$(k17cp "$(readfile "$A/compile.classpath")")" "$BUILD_DIR/classes" \
      -module-name main \
      -Xplugin="$(ls "$A"/kotlinc-plugins/kotlin-android-extensions-*.jar)" \
      -P "plugin:org.jetbrains.kotlin.android:package=$APP_PACKAGE" \
      -P "plugin:org.jetbrains.kotlin.android:variant=$variant" \
      "${srcs[@]}" ;;
  kotlinc-test)
    mapfile -t dirs < <(existing "$BASEDIR/src/test/kotlin" "$BASEDIR/src/test/java" "$BASEDIR/stubs/server")
    [ ${#dirs[@]} -gt 0 ] || exit 0
    mapfile -t srcs < <(find "${dirs[@]}" \( -name '*.kt' -o -name '*.java' \))
    [ ${#srcs[@]} -gt 0 ] || exit 0
    kotlinc "$BUILD_DIR/classes:$(k17cp "$(readfile "$A/test.classpath")")" "$BUILD_DIR/test-classes" \
      -module-name test -Xfriend-paths="$BUILD_DIR/classes" "${srcs[@]}" ;;
  *) echo "usage: $0 resources|kotlinc-main|kotlinc-test" >&2; exit 2 ;;
esac

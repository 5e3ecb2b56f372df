#!/usr/bin/env bash
# android-build.sh — run by Maven (exec-maven-plugin, phase generate-sources).
#
#   1. explodes every AAR that Maven resolved (lists written by dependency:build-classpath)
#      - classes.jar + libs/*.jar of main AARs  -> target/classes       (compile + test class path)
#      - classes.jar + libs/*.jar of test AARs  -> target/test-classes  (test class path only)
#   2. runs aapt (v1) once over app res + every AAR's res/ (app first = highest priority)
#      -> target/resources.ap_ (resources.arsc + binary manifest + compiled res/)
#      -> target/R.txt, the merged symbol table, from which this script writes
#         target/generated-sources/r/**/R.java for the app package and the extra app packages
#         (all symbols) and for every AAR package with a non-empty R.txt (its symbols only);
#         all share the ids of the one merged table
#   3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
#   4. links src/main/java and stubs/ into target/app-src, leaving out the files that
#      sources-not-built.txt names (one path under src/main/java a line, then its reason).
#
# Usage: android-build.sh <basedir> <app package> [extra app packages, ':'-separated]
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
APP_PKG=$2
EXTRA_APP_PKGS=${3:-}
T=$BASEDIR/target
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

# --- 0. tools (Debian packages) -------------------------------------------------------------
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ] || ! command -v unzip >/dev/null; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "[android-build] installing aapt android-framework-res unzip (apt-get)"
    apt_install() { DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null; }
    # a fresh machine may have no (or stale) package lists: update once, then retry
    apt_install || { apt-get update -qq && apt_install; }
  else
    echo "[android-build] need: apt-get install aapt android-framework-res unzip" >&2
    exit 1
  fi
fi

# --- 1. explode AARs ---------------------------------------------------------------------------
# build-classpath writes one line, entries separated by ':' (empty file when there is none)
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(read_list "$T/aar-main.txt")
mapfile -t ALL_AARS < <(read_list "$T/aar-test.txt")

EXPLODED=$T/aar
rm -rf "$EXPLODED" "$T/generated-sources/r"
mkdir -p "$EXPLODED" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

RES_ARGS=()       # -S dir, in class path order (a library comes before its dependencies)
LIB_PKGS=()       # package=R.txt of each AAR whose classes read an R class
LIB_ASSETS=()

explode() {  # $1 = aar file, $2 = class output dir, $3 = 1 when its res takes part in aapt
  local aar=$1 out=$2 use_res=$3
  local name; name=$(basename "$aar" .aar)
  local d=$EXPLODED/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  local jar
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$out"
  done
  # keep META-INF/*.kotlin_module (kotlinc needs them); drop what would turn target/classes into a module
  rm -rf "$out/module-info.class" "$out/META-INF/versions" "$out/META-INF/MANIFEST.MF"
  [ "$use_res" = 1 ] || return 0
  local pkg
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fix_res_for_aapt1 "$d/res"
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then LIB_PKGS+=("$pkg=$d/R.txt"); fi
  if [ -d "$d/assets" ]; then LIB_ASSETS+=(-A "$d/assets"); fi  # AAR assets go into the package
}

# AAR res/ is written for aapt2; two constructs that aapt v1 rejects are rewritten:
#   <id name="x"/>                          -> <item type="id" name="x"/>
#   <attr format="float" name="android:y"/> -> <attr name="android:y"/>   (framework attrs can't be re-typed)
fix_res_for_aapt1() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}

declare -A IS_MAIN=()
for aar in "${MAIN_AARS[@]}"; do IS_MAIN[$aar]=1; explode "$aar" "$T/classes" 1; done
for aar in "${ALL_AARS[@]}"; do
  [ -n "${IS_MAIN[$aar]:-}" ] || explode "$aar" "$T/test-classes" 0
done

# --- 2. aapt ------------------------------------------------------------------------------------
APP_RES=()
[ -d "$BASEDIR/src/main/res" ] && APP_RES=(-S "$BASEDIR/src/main/res")
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")
ASSETS+=("${LIB_ASSETS[@]}")

# aapt v1 resolves @id/x while it compiles each XML file, so a reference placed before the
# @+id/x that declares it (legal for aapt2, common in AARs) fails. Declare every id up front.
GEN_RES=$T/generated-res/ids
rm -rf "$GEN_RES"; mkdir -p "$GEN_RES/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for dir in "${APP_RES[@]}" "${RES_ARGS[@]}"; do
    [ "$dir" = -S ] || grep -rhoE '"@\+?id/[A-Za-z0-9_.]+"' "$dir" --include='*.xml' || true
  done |
    sed -E 's#"@\+?id/([^"]*)"#\1#' | sort -u |
    sed -E 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$GEN_RES/values/ids.xml"
RES_ARGS+=(-S "$GEN_RES")

# -S order = priority: app res first, then AARs in class path order (a library before its
# dependencies), the generated ids last. --auto-add-overlay lets later dirs add new resources.
rm -rf "$T/aapt-r"; mkdir -p "$T/aapt-r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/aapt-r" \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_"

# R classes from the merged symbol table target/R.txt ("int TYPE NAME 0x7f..." lines):
#   app package + extra app packages: every symbol, as constants (usable in switch)
#   each AAR package: only the symbols its own R.txt lists (what its classes.jar can read)
gen_r() {  # $1 = package, $2... = R.txt files whose symbols to keep (none: keep all)
  local pkg=$1 out; shift
  out=$T/generated-sources/r/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v filtered="$#" '
    FNR == NR { key = $1 " " $2 " " $3; line[key] = $0; order[++n] = key; next }  # merged R.txt
    { want[$1 " " $2 " " $3] = 1 }                                                  # filter R.txt
    END {
      for (i = 1; i <= n; i++) {
        k = order[i]
        if (filtered > 0 && !(k in want)) continue
        split(line[k], f, " ")
        type = f[2]
        if (!(type in body)) types[++nt] = type
        if (f[1] == "int[]") { v = line[k]; sub(/^[^{]*/, "", v); body[type] = body[type] "    public static final int[] " f[3] " = " v ";\n" }
        else body[type] = body[type] "    public static final int " f[3] " = " f[4] ";\n"
      }
      printf "/* generated by android-build.sh from target/R.txt */\npackage %s;\n\npublic final class R {\n  private R() {}\n", pkg
      for (i = 1; i <= nt; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", types[i], types[i], body[types[i]]
      printf "}\n"
      for (k in want) if (!(k in line)) miss++   # a library symbol the merged table lacks
      if (miss) printf "[android-build] note: %d symbols in the R.txt of %s are not in the merged table (dropped by a newer version of a library; fine unless its code reads them)\n", miss, pkg > "/dev/stderr"
    }' "$T/R.txt" "$@" > "$out"
}
declare -A FULL=() FILTERS=()
for pkg in $APP_PKG ${EXTRA_APP_PKGS//:/ }; do FULL[$pkg]=1; gen_r "$pkg"; done
for entry in "${LIB_PKGS[@]}"; do            # several AARs may share a package: union of symbols
  pkg=${entry%%=*}; [ -n "${FULL[$pkg]:-}" ] || FILTERS[$pkg]+="${entry#*=}"$'\n'
done
for pkg in "${!FILTERS[@]}"; do mapfile -t files < <(printf '%s' "${FILTERS[$pkg]}"); gen_r "$pkg" "${files[@]}"; done

# --- 3. Robolectric build-system API (binary resources) -------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
EOF
# --- 4. the source set: src/main/java + stubs/, minus sources-not-built.txt -------------------------
SRC=$T/app-src
rm -rf "$SRC"; mkdir -p "$SRC"
declare -A SKIP=()
if [ -f "$BASEDIR/sources-not-built.txt" ]; then
  while read -r path _; do
    case "$path" in ''|'#'*) continue ;; esac
    SKIP[$path]=1
  done < "$BASEDIR/sources-not-built.txt"
fi
link_tree() {  # $1 = source root, $2 = 1 when the skip list applies
  local root=$1 f rel
  [ -d "$root" ] || return 0
  while IFS= read -r -d '' f; do
    rel=${f#"$root"/}
    [ "$2" = 1 ] && [ -n "${SKIP[$rel]:-}" ] && continue
    mkdir -p "$SRC/$(dirname "$rel")"
    ln -s "$f" "$SRC/$rel"
  done < <(find "$root" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
}
link_tree "$BASEDIR/src/main/java" 1
link_tree "$BASEDIR/stubs" 0

echo "[android-build] ${#MAIN_AARS[@]} main AARs, $(( ${#ALL_AARS[@]} - ${#MAIN_AARS[@]} )) test-only AARs, $(( ${#RES_ARGS[@]} / 2 - 1 )) AAR res dirs, R classes for $APP_PKG ${EXTRA_APP_PKGS//:/ } + ${#FILTERS[@]} AAR packages"

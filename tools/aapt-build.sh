#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to
# target/aar/main and target/aar/test. It unpacks every AAR, puts its classes.jar into
# target/classes (test-only AARs into target/test-classes), and runs Debian's aapt over
# src/main/res and every main AAR's res: target/resources.ap_ and R sources in
# target/generated-sources/r.
set -euo pipefail
TARGET=$1 MANIFEST=$2 RES=$3 ASSETS=$4
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "apt-get install -y aapt android-framework-res" >&2; exit 1; }

res_args=()
pkgs=()
unpack() {   # $1 = dir with *.aar, $2 = where classes go, $3 = yes if its res is compiled
  local aar x jar pkg
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    x="$TARGET/aar-unpacked/$(basename "$aar" .aar)"
    rm -rf "$x"; mkdir -p "$x" "$2"
    unzip -q -o "$aar" -d "$x"
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    [ "$3" = yes ] || continue
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      # aapt v1 does not know the <id name="..."/> shorthand of newer AARs.
      find "$x/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$x/res")
    fi
    if [ -s "$x/R.txt" ] || [ -d "$x/res" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
      if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
    fi
  done
}
unpack "$TARGET/aar/main" "$TARGET/classes" yes
unpack "$TARGET/aar/test" "$TARGET/test-classes" no

R_DIR="$TARGET/generated-sources/r"
rm -rf "$R_DIR"; mkdir -p "$R_DIR"
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$RES" "${res_args[@]}" -A "$ASSETS" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$R_DIR" -F "$TARGET/resources.ap_"

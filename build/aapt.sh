#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths and
# runs Debian's aapt over the app's and the AARs' resources: R for the app and the library
# packages, and target/resources.ap_ (resources and assets) for Robolectric.
# Args: aar dir, classes dir, test-classes dir, R source dir, framework-res.apk
set -euo pipefail
aars=$1 classes=$2 testclasses=$3 rdir=$4 framework=$5
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$classes" "$testclasses" "$rdir"
res_args=() packages=()
unpack() { # aar, classes target
    local dir=${1%.aar} mark="$2/.unpacked-$(basename "${1%.aar}")"
    [ -d "$dir" ] || unzip -q -o "$1" -d "$dir"
    if [ ! -f "$mark" ]; then
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
        touch "$mark"
    fi
    return 0
}
for aar in "$aars"/main/*.aar; do
    unpack "$aar" "$classes"
    dir=${aar%.aar}
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$aars"/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$testclasses"; done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" -I "$framework" \
    -J "$rdir" -F "$(dirname "$classes")/resources.ap_" --extra-packages "$extra"

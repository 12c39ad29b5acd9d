#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path and has Debian's aapt
# make R (for the app and every AAR with resources) and the resource apk Robolectric loads.
set -euo pipefail
out="$1"
cd "$(dirname "$0")"
rm -rf "$out/aar" "$out/generated-sources/aapt"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/aapt" "$out/android"

aars() { # the AAR paths listed in $1
    tr ':' '\n' < "$1" | grep -v '^$' || true
}

n=0
res=()
pkgs=()
seen=" "
for scope in compile test; do
    dest="$out/classes"
    [ "$scope" = test ] && dest="$out/test-classes"
    for aar in $(aars "$out/aar-$scope.txt"); do
        case "$seen" in *" $aar "*) continue ;; esac
        seen="$seen$aar "
        n=$((n + 1))
        dir="$out/aar/$n"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -qo "$jar" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]
        done
        if [ "$scope" = compile ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            if [ -s "$dir/R.txt" ]; then
                pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
                case " ${pkgs[*]-} " in *" $pkg "*) ;; *) pkgs+=("$pkg") ;; esac
            fi
        fi
    done
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/aapt" \
    --extra-packages "$extra" -F "$out/android/resources.ap_"

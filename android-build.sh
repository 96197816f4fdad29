#!/usr/bin/env bash
# Run by Maven (generate-sources): puts each AAR's classes in target/classes, links the app's and
# the AARs' resources with Debian's aapt into R classes and target/resources.apk, and builds the
# native "keys" library. Arguments: the JDK home, the host data URL, the main host URL.
set -eu
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/gen $t/native
res=() pkgs=()
for aar in $t/aars/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $t/gen -F $t/resources.apk
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" -DHOST_URL="\"$2\"" -DMAIN_HOST_URL="\"$3\"" \
    -o $t/native/libkeys.so src/main/c/keys.c

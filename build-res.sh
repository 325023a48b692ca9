#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# copy-dependencies put in target/aar, puts their classes into target/classes, and links all
# resources with Debian's aapt2 into target/resources.ap_, keeping the ids of the committed R.java.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/res-zips" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/res-zips" "$T/classes" "$T/generated-sources/r"

links=()
packages=()
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'
    done
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$T/res-zips/$name.zip"
        links+=(-R "$T/res-zips/$name.zip")
    fi
done
aapt2 compile --dir src/main/res -o "$T/res-zips/app.zip"

# One line a resource of R.java ("pkg:type/name = 0x7f..."); style names take '.' for '_'.
awk '/static final class/ { type = $5 }
     /public static final int/ { name = $5; if (type == "style") gsub("_", ".", name);
         printf "garnora.drugsclassification:%s/%s = 0x%08x\n", type, name, $7 }' \
    src/main/java/garnora/drugsclassification/R.java > "$T/stable-ids.txt"

extra=$(printf '%s\n' "${packages[@]:1}" | sort -u | paste -sd: -)
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    "${links[@]}" -R "$T/res-zips/app.zip" --auto-add-overlay -A src/main/assets \
    --stable-ids "$T/stable-ids.txt" --java "$T/generated-sources/r" \
    --custom-package "${packages[0]}" --extra-packages "$extra"

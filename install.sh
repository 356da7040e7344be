#!/bin/sh
# Installs SPB's helper programs into /opt/spb/lbin, its rules and licence
# files into /opt/spb/data and /opt/spb/license, and, where HP-UX Software
# Distributor is missing, the stand-ins for swlist and swpackage into
# /usr/sbin.  Run as root from anywhere:  sh install.sh
set -e
cd "$(dirname "$0")"

mkdir -p /opt/spb/lbin /opt/spb/data /opt/spb/license
for f in src/main/lbin/*; do
    cp "$f" /opt/spb/lbin/ && chmod 755 "/opt/spb/lbin/${f##*/}"
done
for f in stubs/swlist stubs/swpackage; do
    # never replace a real SD command
    if [ ! -e "/usr/sbin/${f##*/}" ] || grep -q 'stands in for the HP-UX' "/usr/sbin/${f##*/}"; then
        cp "$f" /usr/sbin/ && chmod 755 "/usr/sbin/${f##*/}"
    fi
done
if [ -d src/main/data ]; then cp -R src/main/data/. /opt/spb/data/; fi
if [ -f src/main/license/license.txt ]; then cp src/main/license/license.txt /opt/spb/license/; fi
# the stand-in for the HP-UX Java runtime, which SDDepotQuery needs off HP-UX
if [ "$(uname)" != HP-UX ] && command -v javac >/dev/null; then
    d=$(mktemp -d)
    javac -d "$d" stubs/HPUXRuntime.java
    printf 'Premain-Class: HPUXRuntime\n' > "$d/manifest"
    mkdir -p /opt/spb/lib
    jar cfm /opt/spb/lib/hpux-runtime.jar "$d/manifest" -C "$d" HPUXRuntime.class
    rm -rf "$d"
fi

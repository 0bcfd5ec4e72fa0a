#!/usr/bin/env bash
# Starts the stand-in server in server/ with the built plug-in; arguments name stand-in plug-ins
# to load with it (iConomy Factions ZamorConomy). Console lines are read from standard input.
set -e
cd "$(dirname "$0")"
mkdir -p server/plugins
cp target/ZamorPerms.jar server/plugins/
cd server
exec java -jar ../stubs/target/stubs.jar "$@"

#!/usr/bin/env bash
# Brings up the PostgreSQL that config.properties names: installs it from Debian's packages when missing,
# starts it, sets the user's password and creates the database. Harmless to run twice.
set -euo pipefail
cd "$(dirname "$0")/.."
conf=src/main/resources/config.properties
prop() { grep -E "^$1=" "$conf" | cut -d= -f2- | tr -d '\r'; }
url=$(prop jdbc.url); user=$(prop jdbc.username); pass=$(prop jdbc.password)
db=${url##*/}; db=${db%%\?*}

if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
version=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | grep -q "^$version main" || pg_createcluster "$version" main >/dev/null
pg_lsclusters -h | grep "^$version main" | grep -q online || pg_ctlcluster "$version" main start
for i in $(seq 30); do pg_isready -q -h 127.0.0.1 && break; sleep 1; done

as_pg() { su postgres -c "psql -qtAX -c \"$1\""; }
[ "$(as_pg "SELECT 1 FROM pg_roles WHERE rolname='$user'")" = 1 ] || as_pg "CREATE ROLE $user LOGIN"
as_pg "ALTER ROLE $user PASSWORD '$pass'" >/dev/null
[ "$(as_pg "SELECT 1 FROM pg_database WHERE datname='$db'")" = 1 ] || as_pg "CREATE DATABASE $db OWNER $user"
echo "PostgreSQL $version on 127.0.0.1: database $db, user $user"

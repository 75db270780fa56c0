#!/usr/bin/env bash
# Installs where missing, starts with SSL and fills the local PostgreSQL that the library reads (run as root).
set -e
cd "$(dirname "$0")"
dpkg -s postgresql ssl-cert >/dev/null 2>&1 || { apt-get update; DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql ssl-cert; }
[ -f /etc/ssl/private/ssl-cert-snakeoil.key ] || make-ssl-cert generate-default-snakeoil
[ -n "$(pg_lsclusters -h)" ] || pg_createcluster "$(ls /usr/lib/postgresql | sort -n | tail -1)" main
read -r version cluster _ < <(pg_lsclusters -h)
pg_conftool "$version" "$cluster" set ssl on
pg_conftool "$version" "$cluster" set ssl_cert_file /etc/ssl/certs/ssl-cert-snakeoil.pem
pg_conftool "$version" "$cluster" set ssl_key_file /etc/ssl/private/ssl-cert-snakeoil.key
pg_ctlcluster "$version" "$cluster" restart
sql() { runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 "$@"; }
sql <<'SQL'
ALTER ROLE postgres PASSWORD 'CHANGE_ME';
DO $$ BEGIN CREATE ROLE db_user LOGIN PASSWORD 'CHANGE_ME'; EXCEPTION WHEN duplicate_object THEN END $$;
SELECT 'CREATE DATABASE logistics OWNER db_user' WHERE NOT EXISTS (SELECT FROM pg_database WHERE datname = 'logistics')\gexec
SELECT 'CREATE DATABASE fleet_dev' WHERE NOT EXISTS (SELECT FROM pg_database WHERE datname = 'fleet_dev')\gexec
SQL
{ echo 'SET ROLE db_user;'; cat src/main/resources/schema.sql; } | sql -d logistics

#!/usr/bin/env bash
# Installs (Debian packages) and starts the servers the program uses, on loopback: memcached, and
# MariaDB with the program's database, user and schema (names as in src/main/resources/config.properties).
# Runs as root; running it again does no harm.
set -eu
cd "$(dirname "$0")/.."

if ! command -v memcached >/dev/null || ! command -v mariadbd >/dev/null; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q memcached mariadb-server
fi

pgrep -x memcached >/dev/null || memcached -u root -d -l 127.0.0.1 -p 11211
mariadb-admin ping >/dev/null 2>&1 || service mariadb start

mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS prinotro DEFAULT CHARSET utf8mb4;
CREATE USER IF NOT EXISTS 'prinotro'@'localhost' IDENTIFIED BY 'prinotro';
CREATE USER IF NOT EXISTS 'prinotro'@'127.0.0.1' IDENTIFIED BY 'prinotro';
GRANT ALL ON prinotro.* TO 'prinotro'@'localhost';
GRANT ALL ON prinotro.* TO 'prinotro'@'127.0.0.1';
SQL
mariadb prinotro < src/main/resources/schema.sql

#!/bin/bash
# Installs (from Debian's packages) and starts the servers service-hospital needs on localhost:
# MariaDB, Redis and RabbitMQ, and creates the database account of application.yml.
set -e

missing=""
command -v mariadbd >/dev/null 2>&1 || [ -x /usr/sbin/mariadbd ] || missing="$missing mariadb-server"
command -v redis-server >/dev/null 2>&1 || missing="$missing redis-server"
[ -x /usr/lib/rabbitmq/bin/rabbitmq-server ] || [ -x /usr/sbin/rabbitmq-server ] || missing="$missing rabbitmq-server"
if [ -n "$missing" ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $missing >/dev/null
fi

wait_for() {
    for _ in $(seq 1 60); do
        if eval "$2" >/dev/null 2>&1; then return 0; fi
        sleep 1
    done
    echo "$1 did not start" >&2
    return 1
}

mysqladmin ping >/dev/null 2>&1 || service mariadb start >/dev/null
wait_for MariaDB "mysqladmin ping"
redis-cli ping >/dev/null 2>&1 || service redis-server start >/dev/null
wait_for Redis "redis-cli ping"
rabbitmqctl -q status >/dev/null 2>&1 || service rabbitmq-server start >/dev/null
wait_for RabbitMQ "rabbitmqctl -q status"

mysql -u root <<'SQL'
CREATE USER IF NOT EXISTS 'hospital'@'localhost' IDENTIFIED BY 'hospital';
CREATE USER IF NOT EXISTS 'hospital'@'127.0.0.1' IDENTIFIED BY 'hospital';
GRANT ALL PRIVILEGES ON *.* TO 'hospital'@'localhost';
GRANT ALL PRIVILEGES ON *.* TO 'hospital'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL

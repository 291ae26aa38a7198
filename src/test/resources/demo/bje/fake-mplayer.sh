#!/bin/sh
# Stands in for mplayer in the tests: records its arguments and the lines it reads, and exits on "quit".
echo "args $*" >> "$0.log"
while read -r line; do
	echo "$line" >> "$0.log"
	[ "$line" = quit ] && exit 0
done

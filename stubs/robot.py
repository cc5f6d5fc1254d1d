#!/usr/bin/env python3
# Stand-in for the robot's serial device, which can't be had here: a pseudo-terminal that sends back
# every byte it receives. Prints the device path as its first line; logs each chunk as hex on stderr.
import os, pty, sys, tty

master, slave = pty.openpty()
tty.setraw(slave)
print(os.ttyname(slave), flush=True)
while True:
    data = os.read(master, 1024)
    print("robot got " + data.hex(" "), file=sys.stderr, flush=True)
    os.write(master, data)

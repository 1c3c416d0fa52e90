package de.ixvetix.openvpn.core

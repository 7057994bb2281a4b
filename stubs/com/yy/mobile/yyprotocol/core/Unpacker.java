/* Stand-in for the host protocol's reader: reads back what Packer wrote. */
package com.yy.mobile.yyprotocol.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class Unpacker {
    private final DataInputStream in;

    public Unpacker(byte[] bytes) {
        in = new DataInputStream(new ByteArrayInputStream(bytes));
    }

    public String popString() {
        try {
            return in.readUTF();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

/* Stand-in for the host protocol's serializable type. */
package com.yy.mobile.yyprotocol.core;

public interface Marshallable {
    void marshall(Packer packer);

    void unmarshall(Unpacker unpacker);
}

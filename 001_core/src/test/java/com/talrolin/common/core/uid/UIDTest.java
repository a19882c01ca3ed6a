/*
 * Tests for version 1 UIDs. Each one is built through UIDFactory or UIDBuilder, checked byte by
 * byte against a 20-byte layout, parsed back from hex text and from bytes, and fed bad input to
 * see which exception type each case raises. One test runs this class's main in a child JVM whose
 * host name resolves to an address no interface carries, then compares the child's printed output
 * exactly. Exception checks go through expect, which demands the exact class and not a subclass.
 */
package com.talrolin.common.core.uid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talrolin.common.core.InputStreamUtil;
import com.talrolin.common.core.NetUtil;
import com.talrolin.common.core.uid.v1.UID;
import com.talrolin.common.core.uid.v1.UIDBuilder;
import com.talrolin.common.core.uid.v1.UIDParser;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;

import org.junit.Test;

public class UIDTest {

    @Test
    public void buildsTheVersion1Layout() throws Exception {
        // The two clock readings bracket both builds, so the id's timestamp must fall between
        // them.
        long before = System.currentTimeMillis();
        UID a = UIDFactory.buildUIDv1("NY", "AUT");
        UID b = (UID) new UIDBuilder().dcId("NY").serviceId("AUT").build();
        long after = System.currentTimeMillis();

        byte[] bytes = a.toByteArray();
        assertEquals(20, bytes.length);
        assertEquals(1, bytes[0]);
        assertEquals(1, a.getVersion());
        assertTrue(a.getTimestamp() >= before && a.getTimestamp() <= after);
        // Bytes 7 to 11 hold the two-letter data centre id and then the three-letter service id as
        // ASCII, so "NY" and "AUT" give the five bytes of "NYAUT".
        assertArrayEquals("NYAUT".getBytes("US-ASCII"), Arrays.copyOfRange(bytes, 7, 12));
        assertEquals(NetUtil.getLocalMAC(), a.getMAC());
        assertArrayEquals(NetUtil.getLocalMAC().toByteArray(), Arrays.copyOfRange(bytes, 12, 18));
        // The factory and the builder draw from one sequence, so b, built right after a, gets the
        // next number.
        assertEquals(a.getSeqenceId() + 1, b.getSeqenceId());
        // Bytes 18 and 19 hold the sequence id in big-endian order. Masking with 0xff stops a
        // negative byte from sign-extending, e.g. 0x01 and 0x2C give 300.
        assertEquals((short) (((bytes[18] & 0xff) << 8) | (bytes[19] & 0xff)), a.getSeqenceId());
        // Forty lowercase hex digits, two for each byte of the 20-byte array.
        assertTrue(a.toString().matches("[0-9a-f]{40}"));
        assertFalse(a.equals(b));
    }

    @Test
    public void parsesBackTheBuiltId() {
        UID uid = UIDFactory.buildUIDv1("LV", "GAM");
        // The byte array is cloned, so the parser gets its own copy and not the array toByteArray
        // returned.
        for (UID parsed : new UID[] { UIDParser.parse(uid.toString()), UIDParser.parse(uid.toByteArray().clone()) }) {
            assertEquals(uid, parsed);
            // The HashSet lookup checks that hashCode agrees with equals for a parsed copy.
            assertTrue(new HashSet<>(Collections.singleton(uid)).contains(parsed));
            assertEquals(uid.toString(), parsed.toString());
            assertEquals(uid.getTimestamp(), parsed.getTimestamp());
            assertEquals(uid.getDate(), parsed.getDate());
            assertEquals("LV", parsed.getDCId());
            assertEquals("GAM", parsed.getServiceId());
            assertEquals(uid.getMAC(), parsed.getMAC());
            assertEquals(uid.getSeqenceId(), parsed.getSeqenceId());
        }
    }

    @Test
    public void rejectsMissingOrWrongSizedIds() {
        // A missing id (null, or a service id never set) gives IllegalStateException. An id of the
        // wrong length gives IllegalArgumentException.
        expect(IllegalStateException.class, () -> UIDFactory.buildUIDv1(null, "AUT"));
        expect(IllegalStateException.class, () -> new UIDBuilder().dcId("NY").build());
        expect(IllegalArgumentException.class, () -> UIDFactory.buildUIDv1("NYC", "AUT"));
        expect(IllegalArgumentException.class, () -> UIDFactory.buildUIDv1("NY", "AU"));
    }

    @Test
    public void rejectsMalformedInput() {
        String sz = UIDFactory.buildUIDv1("NY", "AUT").toString();
        // Dropping the first two hex digits removes the version byte and leaves 38 digits. Putting
        // "02" in front gives a full-length string with version 2, which is rejected, as are
        // twenty zero bytes, whose version byte is 0.
        expect(IllegalArgumentException.class, () -> UIDParser.parse(sz.substring(2)));
        expect(IllegalArgumentException.class, () -> UIDParser.parse(new byte[19]));
        expect(IllegalArgumentException.class, () -> UIDParser.parse("02" + sz.substring(2)));
        expect(IllegalArgumentException.class, () -> UIDParser.parse(new byte[20]));
        expect(NullPointerException.class, () -> UIDParser.parse((String) null));
        expect(NullPointerException.class, () -> UIDParser.parse((byte[]) null));
    }

    @Test
    public void aHostAddressNoInterfaceCarriesIsAnErrorNotACrash() throws Exception {
        File hosts = File.createTempFile("hosts", null);
        hosts.deleteOnExit();
        // Maps this host's name to an address that no local interface carries, so the MAC lookup
        // cannot find an interface for it.
        Files.write(hosts.toPath(), ("198.51.100.7 " + InetAddress.getLocalHost().getHostName() + "\n").getBytes("US-ASCII"));
        // The child JVM uses the same classpath and reads the temporary file as its hosts file.
        // Its stderr is merged in, so any stack trace would spoil the exact match.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djdk.net.hosts.file=" + hosts,
                "-cp", System.getProperty("java.class.path"), UIDTest.class.getName()).redirectErrorStream(true).start();
        // The MAC lookup must throw SocketException, and both builds must throw
        // IllegalStateException, so a build repeated after a failure fails the same way.
        assertEquals("SocketException IllegalStateException IllegalStateException ",
                new String(InputStreamUtil.toByteArray(p.getInputStream()), "UTF-8"));
    }

    /**
     * Run in a child JVM by the test above, where the host name resolves to an address that no
     * interface carries.
     */
    public static void main(String[] args) {
        // Callable lets the MAC lookup throw its checked exception. Each task prints either
        // "built" or the simple name of what it threw, followed by a space.
        for (Callable<?> c : Arrays.<Callable<?>>asList(NetUtil::getLocalMAC, () -> UIDFactory.buildUIDv1("NY", "AUT"),
                () -> UIDFactory.buildUIDv1("NY", "AUT"))) {
            try {
                c.call();
                System.out.print("built ");
            } catch (Exception e) {
                System.out.print(e.getClass().getSimpleName() + " ");
            }
        }
    }

    private static void expect(Class<? extends Throwable> type, Runnable r) {
        try {
            r.run();
            // fail throws AssertionError, which the catch for RuntimeException does not take, so
            // an exception that never comes fails the test.
            fail("expected " + type.getSimpleName());
        } catch (RuntimeException e) {
            assertEquals(type, e.getClass());
        }
    }
}

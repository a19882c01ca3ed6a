// The README's example, not part of either module: builds and parses UIDs for a data centre and a
// service, builds a ServiceInfo for them, encodes and decodes it, looks its schema up through
// SchemaManager and logs one audit line, printing what it gets at each step.
import com.talrolin.common.core.LogUtil;
import com.talrolin.common.core.Versions;
import com.talrolin.common.core.avro.SchemaManager;
import com.talrolin.common.core.uid.UIDFactory;
import com.talrolin.common.core.uid.v1.UID;
import com.talrolin.common.core.uid.v1.UIDParser;
import com.talrolin.common.schema.avro.v1.service.ServiceInfo;
import com.talrolin.common.schema.avro.v1.service.ServiceProperty;

import java.util.Arrays;

import org.apache.avro.Schema;

public class Example {

    public static void main(String[] args) throws Exception {
        String dc = "NY";
        String service = "AUT";

        UID first = UIDFactory.buildUIDv1(dc, service);
        // The two builds share the data centre and service and differ in sequence id. The second
        // is parsed back from its hex text below, and equal shows whether the parsed copy matches
        // it.
        UID second = UIDFactory.buildUIDv1(dc, service);
        System.out.println("UIDs built:   " + first + ", " + second);
        UID parsed = UIDParser.parse(second.toString());
        System.out.println("UID parsed:   dc=" + parsed.getDCId() + " service=" + parsed.getServiceId() + " mac=" + parsed.getMAC()
                + " sequence=" + parsed.getSeqenceId() + " time=" + parsed.getDate() + " equal=" + parsed.equals(second));

        ServiceInfo info = ServiceInfo.newBuilder()
                .setDataCenterId(dc)
                .setServiceId(service)
                .setServiceStartTime(first.getTimestamp())
                .setUpdated(System.currentTimeMillis())
                .setProperties(Arrays.asList(
                        ServiceProperty.newBuilder().setName("instance").setValue(first.toString()).build(),
                        ServiceProperty.newBuilder().setName("workers").setValue(4).build()))
                .build();
        System.out.println("ServiceInfo:  " + info);
        // The ByteBuffer's backing array is printed as a length and then wrapped again for
        // decoding, so equal=true shows the round trip kept every field the record compares.
        byte[] encoded = info.toByteBuffer().array();
        System.out.println("Encoded:      " + encoded.length + " bytes");
        ServiceInfo decoded = ServiceInfo.fromByteBuffer(java.nio.ByteBuffer.wrap(encoded));
        System.out.println("Decoded:      " + decoded + " equal=" + decoded.equals(info));

        // The schema is fetched by version and simple name, then compared with the schema the
        // decoded record carries.
        Schema schema = SchemaManager.INSTANCE.get(Versions.get("1.0"), "ServiceInfo");
        System.out.println("Schema 1.0:   " + schema.getFullName() + " fields=" + schema.getFields().size()
                + " same as the record's=" + schema.equals(decoded.getSchema()));

        // The audit message names the service, its data centre and the UID registered for it, and
        // is passed along with this class.
        LogUtil.audit(Example.class, "service " + service + " in " + dc + " registered as " + first);
        System.out.println("Audit line:   written to logs/audit.log");
    }
}

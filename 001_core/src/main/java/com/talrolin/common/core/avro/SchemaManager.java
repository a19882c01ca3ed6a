/*
 * Loads the Avro schemas listed in the classpath file avro-schema.properties once, when the
 * INSTANCE singleton is built, and serves them by name. Each non-blank, non-'#' line becomes a
 * SchemaProperty of one of three kinds. Generic entries fill one name-to-schema map. Versioned
 * entries fill a map per Version, and wildcard entries are copied into every version that has at
 * least one versioned entry. The get methods only read these maps and never parse.
 */
package com.talrolin.common.core.avro;

import com.talrolin.common.core.Version;
import com.talrolin.common.core.Versions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.avro.Schema;
import org.apache.commons.lang3.StringUtils;

public class SchemaManager {

	public static final SchemaManager INSTANCE = new SchemaManager();

	private enum SchemaType {
		VERSIONED, GENERIC, WILDCARD
	}

	// Parses "name=path", "name.*=path" or "name.<x>1_0=path" lines
	private class SchemaProperty {
		public final SchemaType type;
		public final Version version;
		public final String name;
		public final String path;	
		public SchemaProperty(String s) {
			int index = s.indexOf('=');
			// A line without '=' aborts the whole load, because the exception leaves the
			// singleton's constructor.
			if(index==-1) throw new RuntimeException("Invalid property format.");
			String n = s.substring(0,index).trim();
			path = s.substring(index+1).trim();
			index = n.indexOf('.');
			if(index==-1) {
				type = SchemaType.GENERIC;
				version = null;
				name = n;
				return;
			}
			// The suffix is everything after the first dot. For example, "user.v1_2=a.avsc" gives
			// the name "user" and the suffix "v1_2", which becomes "1.2" below and is looked up
			// with Versions.get.
			String v = n.substring(index+1);
			name = n.substring(0,index);
			if(v.equals("*")) {
				type = SchemaType.WILDCARD;
				version = null;
				return;
			}
			// skip the leading character of the version suffix, then '_' separates version parts
			v = v.substring(1);
			v = v.replace('_', '.');
			type = SchemaType.VERSIONED;
			version = Versions.get(v);
		}

	}

	private Map<String, Schema> generic = new HashMap<>(); 
	
	private Map<Version,Map<String,Schema>> versioned = new HashMap<>();
	
	private SchemaManager() {
		
		ClassLoader cl = this.getClass().getClassLoader();

		try (BufferedReader r = new BufferedReader(new InputStreamReader(cl.getResourceAsStream("avro-schema.properties")))) {

			Map<SchemaType, List<SchemaProperty>> props = parse(r);

			// Generic and versioned schemas use separate parsers, so named types defined in one
			// group are not visible to the other.
			load(props.get(SchemaType.GENERIC));
			load(props.get(SchemaType.VERSIONED),props.get(SchemaType.WILDCARD));
			
		} catch(IOException e) {
			
			throw new RuntimeException(e);
			
		}
		
	}
	
	private Map<SchemaType, List<SchemaProperty>> parse(BufferedReader r) throws IOException {

		Map<SchemaType,List<SchemaProperty>> map = new HashMap<>();
		
		for(SchemaType type : SchemaType.values()) {
			
			map.put(type,new ArrayList<>());
			
		}
		
		String line;
		
		while((line=r.readLine())!=null) {
			
			if(StringUtils.isBlank(line) || line.trim().startsWith("#")) {
				
				continue;
				
			}
			
			SchemaProperty prop = new SchemaProperty(line);
			
			map.get(prop.type).add(prop);
				
		}	

		return map;
		
	}
	
	private void load(List<SchemaProperty> gen) throws IOException {
		
		ClassLoader cl = this.getClass().getClassLoader();
		
		// A single parser serves all generic entries, so a schema can refer to named types from
		// files listed earlier. The parser rejects a second definition of the same full type name.
		Schema.Parser p = new Schema.Parser();

		for(SchemaProperty prop : gen) {
			
			InputStream is = cl.getResourceAsStream(prop.path);
			
			generic.put(prop.name, p.parse(is));
			
		}
		
	}
	
	private void load(List<SchemaProperty> vl,List<SchemaProperty> wl) throws IOException {

		ClassLoader cl = this.getClass().getClassLoader();
		
		Map<Version,List<SchemaProperty>> vm = sort(vl);
		
		for(Map.Entry<Version,List<SchemaProperty>> e : vm.entrySet()) {
			
			final Version version = e.getKey();
			final List<SchemaProperty> props = e.getValue();
			
			// A fresh parser per version keeps each version's named types apart, so two versions
			// may define the same type name differently.
			Schema.Parser parser = new Schema.Parser(); 
			
			Map<String,Schema> m = new HashMap<>();
			
			versioned.put(version, m);
			
			// wildcard schemas are loaded into every version first
			for(SchemaProperty w : wl) {
				
				// Wildcards are parsed first so the version-specific schemas below can reference
				// their named types. Each version parses its own copy.
				m.put(w.name,parser.parse(cl.getResourceAsStream(w.path)));
				
			}
			
			for(SchemaProperty prop : props) {
				
				// A versioned entry with the same property name as a wildcard replaces the
				// wildcard's entry in this version's map.
				m.put(prop.name, parser.parse(cl.getResourceAsStream(prop.path)));
				
			}
						
		}
		
	}

	private Map<Version,List<SchemaProperty>> sort(List<SchemaProperty> vl) {
		
		Map<Version,List<SchemaProperty>> vm = new HashMap<>();
		
		for(SchemaProperty prop : vl) {
			
			List<SchemaProperty> l = vm.get(prop.version);
			
			if(l==null) {
				
				l = new ArrayList<>();
				
				vm.put(prop.version, l);
				
			}
			
			l.add(prop);
			
		}
		
		return vm;
		
	}
	
	/**
	 * Returns null both for an unknown version and for a name missing from that version. Generic
	 * schemas are not searched.
	 */
	public Schema get(Version v,String name) {
		
		Map<String,Schema> m = versioned.get(v);
		
		if(m==null) {
			
			return null;
			
		}
		
		return m.get(name);
		
	}
	
	public Schema get(String name) {
		
		return generic.get(name);
		
	}
	
}

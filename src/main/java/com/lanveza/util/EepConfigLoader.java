/*
 * Reads a profile description XML file from the user's home directory and registers the resulting
 * profile objects with DeviceVectors. loadProfiles builds one Profile per translation element,
 * with optional direction and multi-message settings, control fields and data fields mapped to
 * point classes by numeric type codes, and then calls assignInstanceIDs. loadTemperatureRanges and
 * loadHumidityRanges parse the same file again, each on its own, and register SR65TProfile objects
 * for profile ids starting with A5-02 (primary) or A5-04 (secondary). The register methods add
 * fixed lists of built-in profile ids with titles looked up in the language properties, then call
 * buildProfileCategories. The three XML loaders catch every exception and print its stack trace,
 * so a failure partway keeps whatever was registered before it.
 */
package com.lanveza.util;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.SR65TProfile;
import com.lanveza.gui.AirConfig;
import com.lanveza.sensor.config.AnalogFloatPoint;
import com.lanveza.sensor.config.AnalogIntPoint;
import com.lanveza.sensor.config.AnalogLongPoint;
import com.lanveza.sensor.config.BinaryPoint;
import com.lanveza.sensor.config.BinaryValuePoint;
import com.lanveza.sensor.config.EnumerationValue;
import com.lanveza.sensor.config.MultistatePoint;
import com.lanveza.sensor.config.PlainPoint;
import com.lanveza.sensor.config.UnmappedPoint;

import java.io.File;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds only static members; all state lives in DeviceVectors and in the shared language
 * properties below.
 */
public final class EepConfigLoader {
	/**
	 * Read once when the class is initialised; Properties.getProperty returns null for a missing
	 * key, so a built-in profile then gets a null title or description.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	/**
	 * Each data field is turned into a point and attached to the profile before the profile is
	 * handed to DeviceVectors, so a profile is registered only once it is complete.
	 */
	public static void loadProfiles(){
		//Basic Profile
		Profile basicProfile4BS = new Profile("4BS", "4BS Message", "unidentified");
		// Registered before the try block, so this generic profile exists even when the XML file
		// is missing or fails to parse.
		DeviceVectors.addProfileMessage(basicProfile4BS);
		
		try {

			// The same path is rebuilt in each loader, and each one parses the file again from
			// scratch.
			File fXmlFile = new File(System.getProperty("user.home") + "/airConfig/eep.xml");
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			//do not resolve external entities
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The file is parsed without fetching any DTD named in a DOCTYPE; if the parser does
			// not support one of these features, setFeature throws and the outer catch ends the
			// whole load.
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fXmlFile);
			 
			// Merges adjacent text nodes and drops empty ones, so each element's text is held in a
			// single node.
			doc.getDocumentElement().normalize();
			
			NodeList nListVersion = doc.getElementsByTagName("version"); 
			Node nNodeVersion = nListVersion.item(0);
			Element eElementVersion = (Element) nNodeVersion;
			// The version is read before any translation; if there is no version or versionnr
			// element, item(0) is null, the call throws, and no profile from the file is loaded.
			AppSettings.setAppVersion(eElementVersion.getElementsByTagName("versionnr").item(0).getTextContent());
			
		
			//Parse Translations
			NodeList nListTranslation = doc.getElementsByTagName("translation"); 
			// getElementsByTagName searches the whole document at any depth, so translation
			// elements are found wherever they are nested.
			for (int temp = 0; temp < nListTranslation.getLength(); temp++) {
			 
				Node nNodeTranslation = nListTranslation.item(temp);
				
				if (nNodeTranslation.getNodeType() == Node.ELEMENT_NODE) {
					
					Element eElementTranslation = (Element) nNodeTranslation;
					//Profile Header
					String id = eElementTranslation.getElementsByTagName("profile").item(0).getTextContent();
					String title = eElementTranslation.getElementsByTagName("title").item(0).getTextContent();
					// The lookups search all descendants in document order, so the profile's own
					// description element must come before any description inside a controlfield
					// or datafield, or the first nested one is taken instead.
					String desc = eElementTranslation.getElementsByTagName("description").item(0).getTextContent();
					Profile currentProfile = new Profile(id, title, desc);
					
					//Direction
					if(eElementTranslation.getElementsByTagName("direction").item(0) != null){
						// Direction is optional; without it the Profile keeps whatever direction
						// its constructor set. Non-numeric text throws and aborts the rest of the
						// load.
						currentProfile.setDirection(Integer.parseInt(eElementTranslation.getElementsByTagName("direction").item(0).getTextContent()));
					}
					
					//Multimessage IDs
					NodeList nListMultiMessage = eElementTranslation.getElementsByTagName("multi_message"); 

					for(int j = 0; j < nListMultiMessage.getLength(); j++){
						Node nNodeMultiMessage = nListMultiMessage.item(j);
				 
						if (nNodeMultiMessage.getNodeType() == Node.ELEMENT_NODE) {
					 
							Element eElementMultiMessage = (Element) nNodeMultiMessage;
							int message_id = Integer.parseInt(eElementMultiMessage.getElementsByTagName("multi_message_id").item(0).getTextContent());
							int message_offset = Integer.parseInt(eElementMultiMessage.getElementsByTagName("multi_message_offset").item(0).getTextContent());
							int message_size = Integer.parseInt(eElementMultiMessage.getElementsByTagName("multi_message_size").item(0).getTextContent());
							// Called once for each multi_message element; all three child values
							// must be present and must be integers.
							currentProfile.enableMultiMessage(message_id, message_offset, message_size);
						}
					}
					
					//Controlfield
					NodeList nListControlfield = eElementTranslation.getElementsByTagName("controlfield"); 

					for(int j = 0; j < nListControlfield.getLength(); j++){
						Node nNodeControlfield = nListControlfield.item(j);
				 
						if (nNodeControlfield.getNodeType() == Node.ELEMENT_NODE) {
					 
							Element eElementControlfield = (Element) nNodeControlfield;
							
							int id_tmp = Integer.parseInt(eElementControlfield.getElementsByTagName("id").item(0).getTextContent());
							// ctrltype chooses the point class: 1 gives an UnmappedPoint, 2 gives
							// a BinaryValuePoint with on and off texts, and any other value adds
							// nothing.
							int valueType = Integer.parseInt(eElementControlfield.getElementsByTagName("ctrltype").item(0).getTextContent());
							
							switch (valueType) {
								case 1:{
									UnmappedPoint plmc = new UnmappedPoint(id_tmp, eElementControlfield.getElementsByTagName("description").item(0).getTextContent());
									currentProfile.addPayload(plmc);
									break;
								}
								case 2:{
									BinaryValuePoint plt = new BinaryValuePoint(id_tmp, eElementControlfield.getElementsByTagName("description").item(0).getTextContent());
									plt.setOnText(eElementControlfield.getElementsByTagName("bvalue_text_on").item(0).getTextContent());
									plt.setOffText(eElementControlfield.getElementsByTagName("bvalue_text_off").item(0).getTextContent());
									currentProfile.addPayload(plt);
									break;
								}
							}
						}
					}
					
					//Datafield (Payload)
					NodeList nListDatafield = eElementTranslation.getElementsByTagName("datafield"); 

					for(int j = 0; j < nListDatafield.getLength(); j++){
						Node nNodeDatafield = nListDatafield.item(j);
				 
						if (nNodeDatafield.getNodeType() == Node.ELEMENT_NODE) {
					 
							Element eElementDatafield = (Element) nNodeDatafield;
							
							int id_tmp = Integer.parseInt(eElementDatafield.getElementsByTagName("id").item(0).getTextContent());
							// type chooses the point class, from 0 to 5; any other code skips the
							// field without error.
							int valueType = Integer.parseInt(eElementDatafield.getElementsByTagName("type").item(0).getTextContent());

							switch (valueType) {
								case 0:{
									// A binary point always has a bit size of 1, so any bitsize
									// element is not read; the ObjectType text is a numeric code
									// passed to the bacnet4j ObjectType constructor.
									BinaryPoint plb = new BinaryPoint(id_tmp, Integer.parseInt(eElementDatafield.getElementsByTagName("bitoffset").item(0).getTextContent()), 1, new ObjectType(Integer.parseInt(eElementDatafield.getElementsByTagName("ObjectType").item(0).getTextContent())),
																						eElementDatafield.getElementsByTagName("description").item(0).getTextContent());
									plb.setOnText(eElementDatafield.getElementsByTagName("bvalue_text_on").item(0).getTextContent());
									plb.setOffText(eElementDatafield.getElementsByTagName("bvalue_text_off").item(0).getTextContent());
									currentProfile.addPayload(plb);
									break;
								}
								case 1:{
									// min and max are parsed with Integer.parseInt, so text such
									// as 0.5 throws and stops the loading of every later
									// translation.
									AnalogIntPoint pli = new AnalogIntPoint(id_tmp, Integer.parseInt(eElementDatafield.getElementsByTagName("bitoffset").item(0).getTextContent()), Integer.parseInt(eElementDatafield.getElementsByTagName("bitsize").item(0).getTextContent()), new ObjectType(Integer.parseInt(eElementDatafield.getElementsByTagName("ObjectType").item(0).getTextContent())),
																						  eElementDatafield.getElementsByTagName("description").item(0).getTextContent());
									//startvalue and endvalue are read but not used
									eElementDatafield.getElementsByTagName("startvalue").item(0).getTextContent();
									// These elements must still exist, because getTextContent on a
									// null item throws.
									eElementDatafield.getElementsByTagName("endvalue").item(0).getTextContent();
									pli.setMin(Integer.parseInt(eElementDatafield.getElementsByTagName("min").item(0).getTextContent()));
									pli.setMax(Integer.parseInt(eElementDatafield.getElementsByTagName("max").item(0).getTextContent()));
									pli.setUnits(new EngineeringUnits(Integer.parseInt(eElementDatafield.getElementsByTagName("EngineeringUnits").item(0).getTextContent())));

									currentProfile.addPayload(pli);
									break;
								}
								case 2:{
									// Same layout as the integer point, but min and max are parsed
									// as floats, so decimal bounds are accepted.
									AnalogFloatPoint plf = new AnalogFloatPoint(id_tmp,  Integer.parseInt(eElementDatafield.getElementsByTagName("bitoffset").item(0).getTextContent()),  Integer.parseInt(eElementDatafield.getElementsByTagName("bitsize").item(0).getTextContent()), new ObjectType(Integer.parseInt(eElementDatafield.getElementsByTagName("ObjectType").item(0).getTextContent())),
																						  eElementDatafield.getElementsByTagName("description").item(0).getTextContent());
									eElementDatafield.getElementsByTagName("startvalue").item(0).getTextContent();
									eElementDatafield.getElementsByTagName("endvalue").item(0).getTextContent();
									plf.setMin(Float.parseFloat(eElementDatafield.getElementsByTagName("min").item(0).getTextContent()));
									plf.setMax(Float.parseFloat(eElementDatafield.getElementsByTagName("max").item(0).getTextContent()));
									plf.setUnits(new EngineeringUnits(Integer.parseInt(eElementDatafield.getElementsByTagName("EngineeringUnits").item(0).getTextContent())));

									currentProfile.addPayload(plf);
									break;
								}
								case 3:{
									// Same layout again, with min and max parsed as longs so
									// bounds beyond the int range fit.
									AnalogLongPoint pll = new AnalogLongPoint(id_tmp,  Integer.parseInt(eElementDatafield.getElementsByTagName("bitoffset").item(0).getTextContent()),  Integer.parseInt(eElementDatafield.getElementsByTagName("bitsize").item(0).getTextContent()), new ObjectType(Integer.parseInt(eElementDatafield.getElementsByTagName("ObjectType").item(0).getTextContent())),
																					  eElementDatafield.getElementsByTagName("description").item(0).getTextContent());
									eElementDatafield.getElementsByTagName("startvalue").item(0).getTextContent();
									eElementDatafield.getElementsByTagName("endvalue").item(0).getTextContent();
									pll.setMin(Long.parseLong(eElementDatafield.getElementsByTagName("min").item(0).getTextContent()));
									pll.setMax(Long.parseLong(eElementDatafield.getElementsByTagName("max").item(0).getTextContent()));
									pll.setUnits(new EngineeringUnits(Integer.parseInt(eElementDatafield.getElementsByTagName("EngineeringUnits").item(0).getTextContent())));

									currentProfile.addPayload(pll);
									break;
								}
								case 4:{
									PlainPoint pld = new PlainPoint(id_tmp,  Integer.parseInt(eElementDatafield.getElementsByTagName("bitoffset").item(0).getTextContent()),  Integer.parseInt(eElementDatafield.getElementsByTagName("bitsize").item(0).getTextContent()), new ObjectType(Integer.parseInt(eElementDatafield.getElementsByTagName("ObjectType").item(0).getTextContent())),
																					  eElementDatafield.getElementsByTagName("description").item(0).getTextContent());
									//range and units are read but not applied to this point
									eElementDatafield.getElementsByTagName("startvalue").item(0).getTextContent();
									eElementDatafield.getElementsByTagName("endvalue").item(0).getTextContent();
									eElementDatafield.getElementsByTagName("min").item(0).getTextContent();
									eElementDatafield.getElementsByTagName("max").item(0).getTextContent();
									// The EngineeringUnits text must still be a valid integer, and
									// min and max must be present, or the load stops here.
									new EngineeringUnits(Integer.parseInt(eElementDatafield.getElementsByTagName("EngineeringUnits").item(0).getTextContent()));

									currentProfile.addPayload(pld);
									break;
								}
								case 5:{
									// Multistate point: its states come from the item elements of
									// the enum children below, not from min and max.
									MultistatePoint ple = new MultistatePoint(id_tmp, Integer.parseInt(eElementDatafield.getElementsByTagName("bitoffset").item(0).getTextContent()), Integer.parseInt(eElementDatafield.getElementsByTagName("bitsize").item(0).getTextContent()), new ObjectType(Integer.parseInt(eElementDatafield.getElementsByTagName("ObjectType").item(0).getTextContent())),
																					  eElementDatafield.getElementsByTagName("description").item(0).getTextContent());
									//get enumerations
									NodeList nListEnum = eElementDatafield.getElementsByTagName("enum"); 

									// Every enum element anywhere under this datafield is read,
									// and all of their items are added to the same point.
									for(int x = 0; x < nListEnum.getLength(); x++) {
										Node nNodeEnum = nListEnum.item(x);
										Element eElementEnum = (Element) nNodeEnum;
										
										//get items
										NodeList nListItem = eElementEnum.getElementsByTagName("item");
										for(int y = 0; y < nListItem.getLength(); y++){
											Node nNodeItem = nListItem.item(y);
											Element eElementItem = (Element) nNodeItem;
											// Each item supplies an index, a from and to value and
											// a display text; all four must be present and the
											// three numbers must be integers.
											EnumerationValue pleval = new EnumerationValue(Integer.parseInt(eElementItem.getElementsByTagName("evalue_index").item(0).getTextContent()),Integer.parseInt(eElementItem.getElementsByTagName("evalue_from").item(0).getTextContent()),Integer.parseInt(eElementItem.getElementsByTagName("evalue_to").item(0).getTextContent()), eElementItem.getElementsByTagName("evalue_text").item(0).getTextContent());
											ple.addEnumeration(pleval);
										}


									}

									// Added only after every enumeration is attached, so the
									// profile never holds a multistate point with some of its
									// states missing.
									currentProfile.addPayload(ple);
									break;
								}
							}
						}
					}
					
					//Add Profile
					DeviceVectors.addProfileMessage(currentProfile);
				}
			}
			// Reached only when every translation parsed without an exception; on any failure the
			// profiles added so far stay, but this step does not run.
			DeviceVectors.assignInstanceIDs();
		} catch (Exception e) {
			// The error is printed and not rethrown, so callers cannot tell that loading stopped
			// early.
			e.printStackTrace();
		}
	}
	
	/**
	 * For each translation whose profile id starts with A5-02, builds one SR65TProfile from the
	 * first startvalue, endvalue, min and max found anywhere under that translation.
	 */
	public static void loadTemperatureRanges(){
		try {

			File fXmlFile = new File(System.getProperty("user.home") + "/airConfig/eep.xml");
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			//do not resolve external entities
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fXmlFile);
			
			doc.getDocumentElement().normalize();
			
			//Parse Translations
			NodeList nListTranslation = doc.getElementsByTagName("translation"); 
			for (int temp = 0; temp < nListTranslation.getLength(); temp++) {
			 
				Node nNodeTranslation = nListTranslation.item(temp);
				
				if (nNodeTranslation.getNodeType() == Node.ELEMENT_NODE) {
					
					Element eElementTranslation = (Element) nNodeTranslation;
					//Profile Header
					String profileTXT = eElementTranslation.getElementsByTagName("profile").item(0).getTextContent();

					if(profileTXT.startsWith("A5-02")){
						// No try block per translation: a missing or non-numeric value here stops
						// every later temperature profile too.
						int startValue = Integer.parseInt(eElementTranslation.getElementsByTagName("startvalue").item(0).getTextContent());
						int endValue = Integer.parseInt(eElementTranslation.getElementsByTagName("endvalue").item(0).getTextContent());
						double min = Double.parseDouble(eElementTranslation.getElementsByTagName("min").item(0).getTextContent());
						double max = Double.parseDouble(eElementTranslation.getElementsByTagName("max").item(0).getTextContent());
						
						int bitrange;
						double usedMin;
						double usedMax;
						
						// When the raw start is larger than the raw end, the scale runs downward,
						// so bitrange is taken from startValue and min and max are swapped. For
						// example, startvalue 255, endvalue 0, min -40, max 0 gives bitrange 1,
						// usedMin 0 and usedMax -40.
						if(startValue > endValue){
							switch(startValue){
								case 250:
									bitrange = 0;
									break;
								case 1023:
									bitrange = 2;
									break;
								default:
									bitrange = 1;
									break;
							}
							usedMin = max;
							usedMax = min;
						}else{
							// Rising scale: bitrange comes from endValue, and 250 gives 0, 1023
							// gives 2 and any other value gives 1. For example, endvalue 250 with
							// min 0 and max 40 gives bitrange 0, usedMin 0 and usedMax 40.
							switch(endValue){
								case 250:
									bitrange = 0;
									break;
								case 1023:
									bitrange = 2;
									break;
								default:
									bitrange = 1;
									break;
							}
							usedMin = min;
							usedMax = max;
						}

						// The description is the first one found under the translation, under the
						// same document-order rule as in loadProfiles.
						SR65TProfile currentProfile = new SR65TProfile(profileTXT, eElementTranslation.getElementsByTagName("description").item(0).getTextContent(), bitrange, usedMin, usedMax);
						//Add Profile
						DeviceVectors.addPrimaryProfile(currentProfile);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the temperature loader, this one looks at each datafield of an A5-04 translation and
	 * builds a profile only from a datafield whose EngineeringUnits text is exactly 62.
	 */
	public static void loadHumidityRanges(){
		try {

			File fXmlFile = new File(System.getProperty("user.home") + "/airConfig/eep.xml");
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			//do not resolve external entities
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fXmlFile);
			
			doc.getDocumentElement().normalize();
			

			//Parse Translations
			NodeList nListTranslation = doc.getElementsByTagName("translation"); 
			for (int temp = 0; temp < nListTranslation.getLength(); temp++) {
			 
				Node nNodeTranslation = nListTranslation.item(temp);

				if (nNodeTranslation.getNodeType() == Node.ELEMENT_NODE) {
					
					Element eElementTranslation = (Element) nNodeTranslation;
					//Profile Header
					String profileTXT = eElementTranslation.getElementsByTagName("profile").item(0).getTextContent();

					if(profileTXT.startsWith("A5-04")){
						
						//Datafield (Payload)
						NodeList nListDatafield = eElementTranslation.getElementsByTagName("datafield"); 
						// A single translation can call addSecondaryProfile more than once, once
						// for each matching datafield.
						for(int j = 0; j < nListDatafield.getLength(); j++){
							Node nNodeDatafield = nListDatafield.item(j);

							if (nNodeDatafield.getNodeType() == Node.ELEMENT_NODE){
								Element eElementDatafield = (Element) nNodeDatafield;
								
								// This inner try handles each datafield on its own: one without
								// EngineeringUnits, or with values that do not parse, is passed
								// over with nothing printed, and the loop goes on to the next
								// datafield.
								try{
									// An exact string comparison, so text with surrounding
									// whitespace or written as 62.0 does not match.
									if(eElementDatafield.getElementsByTagName("EngineeringUnits").item(0).getTextContent().equals("62")){
										int startValue = Integer.parseInt(eElementDatafield.getElementsByTagName("startvalue").item(0).getTextContent());
										int endValue = Integer.parseInt(eElementDatafield.getElementsByTagName("endvalue").item(0).getTextContent());
										double min = Double.parseDouble(eElementDatafield.getElementsByTagName("min").item(0).getTextContent());
										double max = Double.parseDouble(eElementDatafield.getElementsByTagName("max").item(0).getTextContent());
										
										int bitrange;
										double usedMin;
										double usedMax;
										
										// Only 1023 maps to bitrange 1 here and every other value
										// maps to 0. For example, startvalue 250 and endvalue 0
										// give bitrange 0 with min and max swapped, while
										// startvalue 0 and endvalue 1023 give bitrange 1 with min
										// and max kept.
										if(startValue > endValue){
											switch(startValue){
												case 1023:
													bitrange = 1;
													break;
												default:
													bitrange = 0;
													break;
											}
											usedMin = max;
											usedMax = min;
										}else{
											switch(endValue){
												case 1023:
													bitrange = 1;
													break;
												default:
													bitrange = 0;
													break;
											}
											usedMin = min;
											usedMax = max;
										}

										// Uses the translation's first description, not the
										// datafield's own one.
										SR65TProfile currentProfile = new SR65TProfile(profileTXT, eElementTranslation.getElementsByTagName("description").item(0).getTextContent(), bitrange, usedMin, usedMax);
										//Add Profile
										DeviceVectors.addSecondaryProfile(currentProfile);
									}
								} catch (Exception e) {}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Only a failure in opening or parsing the file, or in the header lookups, reaches
			// this point; errors in single datafields stop at the inner catch.
			e.printStackTrace();
		}
	}
	
	/**
	 * Registers 12 built-in profile ids; each title and description key is the id without dashes,
	 * between "Profile." and ".Func" or ".Desc".
	 */
	public static void registerRockerProfiles(){
		DeviceVectors.addProfileMessage(new Profile("F6-01-01", language.getProperty("Profile.F60101.Func"), language.getProperty("Profile.F60101.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-02-01", language.getProperty("Profile.F60201.Func"), language.getProperty("Profile.F60201.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-02-02", language.getProperty("Profile.F60202.Func"), language.getProperty("Profile.F60202.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-02-03", language.getProperty("Profile.F60203.Func"), language.getProperty("Profile.F60203.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-03-01", language.getProperty("Profile.F60301.Func"), language.getProperty("Profile.F60301.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-03-02", language.getProperty("Profile.F60302.Func"), language.getProperty("Profile.F60302.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-04-01", language.getProperty("Profile.F60401.Func"), language.getProperty("Profile.F60401.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-05-00", language.getProperty("Profile.F60500.Func"), language.getProperty("Profile.F60500.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-05-01", language.getProperty("Profile.F60501.Func"), language.getProperty("Profile.F60501.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-05-02", language.getProperty("Profile.F60502.Func"), language.getProperty("Profile.F60502.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-10-00", language.getProperty("Profile.F61000.Func"), language.getProperty("Profile.F61000.Desc")));
		DeviceVectors.addProfileMessage(new Profile("D5-00-01", language.getProperty("Profile.D50001.Func"), language.getProperty("Profile.D50001.Desc")));
		// Called after all the additions, so the categories are built over the whole list added
		// here.
		DeviceVectors.buildProfileCategories();
	}
	
	/**
	 * Registers 8 ids. Compared with the rocker list, it adds F6-02-04, F6-04-02 and F6-10-01 and
	 * leaves out the F6-02-01 to 03, F6-03, F6-04-01 and F6-10-00 entries.
	 */
	public static void registerSwitchProfiles(){
		DeviceVectors.addProfileMessage(new Profile("F6-01-01", language.getProperty("Profile.F60101.Func"), language.getProperty("Profile.F60101.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-02-04", language.getProperty("Profile.F60204.Func"), language.getProperty("Profile.F60204.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-04-02", language.getProperty("Profile.F60402.Func"), language.getProperty("Profile.F60402.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-05-00", language.getProperty("Profile.F60500.Func"), language.getProperty("Profile.F60500.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-05-01", language.getProperty("Profile.F60501.Func"), language.getProperty("Profile.F60501.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-05-02", language.getProperty("Profile.F60502.Func"), language.getProperty("Profile.F60502.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-10-01", language.getProperty("Profile.F61001.Func"), language.getProperty("Profile.F61001.Desc")));
		DeviceVectors.addProfileMessage(new Profile("D5-00-01", language.getProperty("Profile.D50001.Func"), language.getProperty("Profile.D50001.Desc")));
		DeviceVectors.buildProfileCategories();
	}
	
	/**
	 * Registers the 15 ids that appear in the rocker list, the switch list or both, each once,
	 * followed by a single buildProfileCategories call.
	 */
	public static void registerAllBuiltinProfiles(){
		DeviceVectors.addProfileMessage(new Profile("F6-01-01", language.getProperty("Profile.F60101.Func"), language.getProperty("Profile.F60101.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-02-01", language.getProperty("Profile.F60201.Func"), language.getProperty("Profile.F60201.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-02-02", language.getProperty("Profile.F60202.Func"), language.getProperty("Profile.F60202.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-02-03", language.getProperty("Profile.F60203.Func"), language.getProperty("Profile.F60203.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-02-04", language.getProperty("Profile.F60204.Func"), language.getProperty("Profile.F60204.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-03-01", language.getProperty("Profile.F60301.Func"), language.getProperty("Profile.F60301.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-03-02", language.getProperty("Profile.F60302.Func"), language.getProperty("Profile.F60302.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-04-01", language.getProperty("Profile.F60401.Func"), language.getProperty("Profile.F60401.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-04-02", language.getProperty("Profile.F60402.Func"), language.getProperty("Profile.F60402.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-05-00", language.getProperty("Profile.F60500.Func"), language.getProperty("Profile.F60500.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-05-01", language.getProperty("Profile.F60501.Func"), language.getProperty("Profile.F60501.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-05-02", language.getProperty("Profile.F60502.Func"), language.getProperty("Profile.F60502.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-10-00", language.getProperty("Profile.F61000.Func"), language.getProperty("Profile.F61000.Desc")));
		DeviceVectors.addProfileMessage(new Profile("F6-10-01", language.getProperty("Profile.F61001.Func"), language.getProperty("Profile.F61001.Desc")));
		DeviceVectors.addProfileMessage(new Profile("D5-00-01", language.getProperty("Profile.D50001.Func"), language.getProperty("Profile.D50001.Desc")));
		// Called last here too, so the categories cover all 15 additions.
		DeviceVectors.buildProfileCategories();
	}
}

/*
 * Loads the ticket-outlet (postCode) weight configuration from an XML file into three memcached
 * entries, then answers which outlet a bet should go to. `forInstance` runs once in the static
 * initializer. It flattens each `weight` element into a per-lottery `Weight`, a sid-to-outlet map
 * and a rule map keyed by lottery, play, weekday, start time and rule type. It serializes all
 * three to JSON under fixed cache keys. The `getPostCode` overloads read those JSON entries back
 * on every call and try a per-sid outlet first, then the time-based rule. They finally swap in a
 * sellable outlet using `PostCodeUtil`.
 */
package com.prinotro.control;

import com.prinotro.cache.XMemcachedClientWrapper;
import com.prinotro.control.bean.RuleForAmount;
import com.prinotro.control.bean.RuleForProportion;
import com.prinotro.control.bean.RuleKey;
import com.prinotro.control.bean.SidKey;
import com.prinotro.control.bean.Weight;
import com.prinotro.control.bean.WeightPlay;
import com.prinotro.control.bean.WeightTime;
import com.prinotro.utils.ConfigUtils;
import com.prinotro.utils.JsonBinder;
import com.prinotro.utils.SpringUtils;
import com.prinotro.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jackson.type.TypeReference;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 读取加载出票口权重配置文件
 * 
 */
@SuppressWarnings("rawtypes")
public class WeightMap{
	
	/**
	 * Shared memcached client taken from the Spring context when the class loads, so the Spring
	 * context must already hold `xmemcachedClientWrapper` before this class is first touched;
	 * every method reads and writes the three keys below through it.
	 */
	private static XMemcachedClientWrapper xmemcachedClientWrapper = (XMemcachedClientWrapper) SpringUtils.getBean("xmemcachedClientWrapper");
	private static final String WEIGHT_RULE_MAP_VALUE ="weight_rule_map_value";
	private static final String WEIGHT_MAP_VALUE ="weight_map_value";
	private static final String WEIGHT_SID_MAP_VALUE ="weight_sid_map_value";
	private static Logger logger = Logger.getLogger(WeightMap.class);

	static{
		// Fills the cache as soon as the class is loaded; a failure is only logged by
		// `forInstance`, so lookups then depend on whatever the cache already holds.
		forInstance();
	}
	
	/**
	 * 
	 * forInstance:加载文件信息，将信息存入内存中
	 *
	 * @return void
	 */
	public static void forInstance(){
		// All three maps are built completely in memory and written to the cache only at the end,
		// so a parse error anywhere leaves the cached entries untouched.
		try {
			Map<RuleKey,List> ruleMap = new HashMap<RuleKey,List>();
			Map<SidKey,String> sidMap = new HashMap<SidKey,String>();
			Map<String,Weight> weightMap = new HashMap<String,Weight>();
			SAXReader xmlReader = new SAXReader();
			// The file path is the classpath root plus the value of the `CONTROL_CENTER_WEIGHT`
			// config entry.
			Document document = xmlReader.read(Utils.getClassPath()+ConfigUtils.getValue("CONTROL_CENTER_WEIGHT"));
			List allWeight =   document.selectNodes("/root/weights/weight");
			Iterator allWeightIterator =   allWeight.iterator();
			while(allWeightIterator.hasNext()){
				 Element element = (Element)allWeightIterator.next();
				 String lotteryCode = element.attributeValue("lotteryCode");
				 
				 Weight weight = new Weight();
				 // Only the exact attribute text "true" activates a weight; a missing or
				 // differently cased value yields false.
				 weight.setActive("true".equals(element.attributeValue("active")));
				 weight.setLotteryCode(lotteryCode);
				 weight.setName(element.attributeValue("name"));
				 weight.setDefaultPostCode(element.attributeValue("defaultPostCode"));
				 List<WeightPlay> weightPlays = new ArrayList<WeightPlay>();
				 // Every child element of a weight is treated as a play, whatever its tag name.
				 List<Element> plays =	element.elements();
				 for (Element sub : plays) {
					 String playCodeStr = sub.attributeValue("code");
					 String pollCodeStr = sub.attributeValue("poll");
					 List<Element> times = sub.elements("time");
					 List<Element> sids = sub.elements("sid");

					 //拼接过关投注的玩法编码
					 String[] playCodes = joinPlayPollCode(playCodeStr,pollCodeStr);
					 for (String playCode : playCodes) {
						WeightPlay weightPlay = new WeightPlay();
						weightPlay.setPlayCode(playCode);
						
						 List<WeightTime> weightTimes = new ArrayList<WeightTime>();
						 for (Element sid : sids) {
							SidKey sidKey = new SidKey();
							sidKey.setLotteryCode(lotteryCode);
							sidKey.setPlayCode(playCode);
							sidKey.setSid(sid.attributeValue("value"));
							// If the same lottery, play and sid appear twice, the later element's
							// outlet replaces the earlier one.
							sidMap.put(sidKey, sid.getTextTrim());
						 }
						 for (Element time : times) {
							 String weekStr = time.attributeValue("week");
							 String timeStr = time.attributeValue("startTime");
							 // A time element with week "2,3" produces one `WeightTime` and one
							 // rule entry per listed day; days must use `Calendar.DAY_OF_WEEK`
							 // numbering (Sunday=1 … Saturday=7), since that is what the lookup
							 // compares against.
							 String[] weekArr = weekStr.split(",");
							 for (String week : weekArr) {
								 // Only the first `rule` child of a time element is read.
								 Element rule = time.element("rule");
								 String type = rule.attributeValue("type");
								 RuleKey ruleKey = new RuleKey();
								 ruleKey.setLotteryCode(lotteryCode);
								 ruleKey.setPlayCode(playCode);
								 ruleKey.setWeek(week);
								 ruleKey.setTimeStr(timeStr);
								 ruleKey.setType(type);
								 WeightTime weightTime =  new WeightTime();
								 weightTime.setWeek(week);
								 weightTime.setStartTime(timeStr);
								 weightTime.setRuleType(type);
								 weightTimes.add(weightTime);
								 // The three rule types are stored as different list element
								 // types: a single outlet string, `RuleForAmount` entries in file
								 // order, or `RuleForProportion` weights; the lookup depends on
								 // this shape after the JSON round trip.
								 if("constant".equals(type)){
									 List<String> postCodeList =  new ArrayList<String>();
									 postCodeList.add(rule.getTextTrim());
									 ruleMap.put(ruleKey, postCodeList);
								 }
								 if ("amount".equals(type)) {
									 List<Element> elementList= rule.elements();
									 List<RuleForAmount> ruleForAmounts = new ArrayList<RuleForAmount>();
									 for (Element item : elementList) {
										 RuleForAmount ruleForAmount = new RuleForAmount();
										 ruleForAmount.setOperate(item.attributeValue("operate"));
										 // Amounts are parsed as double so the JSON holds decimal
										 // numbers, which the lookup later casts back to `Double`.
										 ruleForAmount.setAmount(Double.parseDouble(item.attributeValue("amount")));
										 ruleForAmount.setPostCode(item.getTextTrim());
										 ruleForAmounts.add(ruleForAmount);
									}
									 ruleMap.put(ruleKey, ruleForAmounts);
								}	
								 if ("proportion".equals(type)) {
									 List<Element> elementList = rule.elements();
									 List<RuleForProportion> ruleForProportions = new ArrayList<RuleForProportion>();
									 for (Element item : elementList) {
										 RuleForProportion ruleForProportion = new RuleForProportion();
										 ruleForProportion.setProportion(Integer.parseInt(item.attributeValue("proportion")));
										 ruleForProportion.setPostCode(item.getTextTrim());
										 ruleForProportions.add(ruleForProportion);
									}
									 ruleMap.put(ruleKey, ruleForProportions);
								}
								 
							}
							// The same list object is set on each pass, so repeated calls are
							// harmless; a play with no time elements never gets its list set,
							// which the lookup tolerates by checking for null.
							weightPlay.setWeightTimes(weightTimes);
						}
						 weightPlays.add(weightPlay);
						}
					}
				 weight.setWeightPlays(weightPlays);
				 // A later weight element with the same `lotteryCode` replaces the earlier one.
				 weightMap.put(weight.getLotteryCode(),weight);
			}
			//把sid,ruleMap,weightMap缓存到memcache
			String sidMapJsonStr = JsonBinder.buildNonDefaultBinder().toJson(sidMap);
			// Each map goes to the cache as one JSON string with 0 passed as the expiry argument;
			// the readers below parse the whole string back on every lookup.
			xmemcachedClientWrapper.set(WEIGHT_SID_MAP_VALUE,0,sidMapJsonStr);
			String ruleMapJsonStr = JsonBinder.buildNormalBinder().toJson(ruleMap);
			// The rule map's `RuleKey` keys become JSON object keys, which is why the lookup
			// searches it with `RuleKey.toString()`.
			xmemcachedClientWrapper.set(WEIGHT_RULE_MAP_VALUE,0,ruleMapJsonStr);
			
			String weightMapJsonStr = JsonBinder.buildNonDefaultBinder().toJson(weightMap);
			xmemcachedClientWrapper.set(WEIGHT_MAP_VALUE,0,weightMapJsonStr);
			
		} catch (Exception e) {
			logger.error("load ControlWeight error", e);
		}
	}
	
	/**
	 * 组织过关投注的playCode
	 * joinPlayPollCode:
	 *
	 * @param playCodeStr 单关的玩法编码
	 * @param pollCodeStr 投注方式
	 * @return
	 */
	private static String[] joinPlayPollCode(String playCodeStr,String pollCodeStr){
		// Builds the cross product of play codes and poll codes, play-major, for example "01" and
		// "A,B" gives ["01A","01B"]; with an empty poll string the split play codes are returned
		// unchanged.
		String[] joinCode = null;
		String[] playCodeArr = playCodeStr.split(",");
		
		if(Utils.isNotEmpty(pollCodeStr)){
			String[] pollCodeArr = pollCodeStr.split(",");
			joinCode = new String[playCodeArr.length*pollCodeArr.length];
			int index = 0;
			for (String playCode : playCodeArr) {
				for (String pollCode : pollCodeArr) {
					joinCode[index++]=playCode+pollCode;
				}
			}
		}else{
			joinCode = playCodeArr;
		}
		return joinCode;
	}
	
	
	
	/**
	 * getPostCodeBySid:根据场次Id得到场口Id
	 *
	 * @param lotteryCode 彩种id
	 * @param playCode 玩法id
	 * @param sid 场次id
	 * @return
	 */
	private static String getPostCodeBySid(String lotteryCode,String playCode,String sid){
		
		String postCode = null;
		try {
			// Parses the whole sid map from the cache on every call; a missing cache entry or a
			// bad parse is logged and yields null, the same as an unknown sid.
			String sidMapJson = xmemcachedClientWrapper.getMemcachedClient().get(WEIGHT_SID_MAP_VALUE);
			Map<String,String> sidMap = JsonBinder.buildNormalBinder().getMapper()
			            .readValue(sidMapJson, new TypeReference<Map<String,String>>(){});
			// The lookup key is "lotteryCode.playCode.sid", so this must match the string form the
			// `SidKey` keys were serialized with.
			String key = lotteryCode+"."+playCode+"."+sid;
			if(sidMap.containsKey(key)){
				postCode = sidMap.get(key);
			}
		} catch (Exception e) {
			logger.error("getPostCodeBySid error", e);
		}
		return postCode;
	}
	
	/**
	 * 获取投注场口
	 * @param lotteryCode 彩种编码
	 * @param playCode 玩法
	 * @param amount 投注金额
	 * @param sid 场次编号
	 * @return
	 */
	public static String getPostCode(String lotteryCode,String playCode,double amount,String sid,String issue){
		String postCode = null;
		 // A sid-specific outlet takes priority; the amount/time rules are only consulted when
		 // there is no sid or no sid entry.
		 if(sid != null){
			postCode = getPostCodeBySid(lotteryCode, playCode,sid);
			logger.info("根据sid="+sid+" lotteryCode="+lotteryCode+" playCode="+playCode+" 获取的出票口是："+postCode);
		}
		if(postCode==null){
			try {
				postCode = getPostCode(lotteryCode,playCode,amount,issue);
			} catch (Exception e) {
				logger.error("根据金额查询出票口异常：",e);
				// Failures from the rule lookup, such as an unknown lottery, are logged and passed
				// on unchanged to the caller.
				throw e;
			}
			logger.info("根据lotteryCode="+lotteryCode+" playCode="+playCode+" amount="+amount+" issue="+issue+" 获取的出票口是："+postCode);
		}
		
		// 过滤不可售的出票口  postCode=99 不用过滤
		 if (!"200".equals(lotteryCode) && !"201".equals(lotteryCode) && !"400".equals(lotteryCode) && !postCode.equals("99")) {
			 try {
				 // Any exception in this block, including the one thrown for an empty sellable
				 // list, is replaced by a new `IllegalArgumentException`, so callers see a single
				 // failure type here.
				 String canSellPostCode = PostCodeUtil.getCanSellPostCode(lotteryCode, issue);
				 logger.info("GetCanSellPostCode lotteryCode:"+lotteryCode+" issue:"+issue+" canSellPostCode:"+canSellPostCode+",postCode:"+postCode);
				 // 所有出票口都不可售
				if(Utils.isEmpty(canSellPostCode)){
					logger.info("("+lotteryCode+")没有可售出票口");
					throw new IllegalArgumentException("throw("+lotteryCode+")没有可售出票口");
				}
				// Sellability is an exact match on one element of the comma-separated list.
				if(("," + canSellPostCode + ",").indexOf("," + postCode + ",") <= -1){
					// The weight map is read again only here, to find the lottery's default outlet
					// as the first replacement choice.
					String weightMapJson = xmemcachedClientWrapper.getMemcachedClient().get(WEIGHT_MAP_VALUE);
					Map<String, Weight> weightMap = JsonBinder.buildNormalBinder().getMapper()
				            .readValue(weightMapJson, new TypeReference<Map<String,Weight>>(){});
					Weight weight = weightMap.get(lotteryCode);	
					if (weight != null) {
						String defaultPostCode = weight.getDefaultPostCode();
						// 默认出票口可售，换成默认出票口，否则换成任意可售出票口
						if (("," + canSellPostCode + ",").indexOf("," + defaultPostCode + ",") > -1) {
							postCode = defaultPostCode;
						} else {
							String[] canSellPostCodes = canSellPostCode.split(",");
							// With, say, canSell "7,9" and an unsellable default, the outlet
							// becomes "7", the first listed.
							postCode = canSellPostCodes[0];
						}
					} else {
						// 找不到默认出票口，就取第一个可售的出票口
						String[] canSellPostCodes = canSellPostCode.split(",");
						postCode = canSellPostCodes[0];
					}
				}
			} catch (Exception e) {
				logger.info("error("+lotteryCode+")没有可售出票口",e);
				throw new IllegalArgumentException("("+lotteryCode+")没有可售出票口");
			}
		  }
		return postCode;
	}			

	
	
	
	/**
	 * 获取投注场口
	 * @param lotteryCode 彩种编码
	 * @param playCode 玩法
	 * @param pollCode 投注方式（单关，2串1，3串1...）
	 * @param amount 投注金额
	 * @param sid 场次编号
	 * @return
	 */
	public static String getPostCode(String lotteryCode,String playCode,String pollCode,double amount,String sid,String issue){
		// The weight is loaded up front because it serves two later checks: deciding whether the
		// combined-play result was only the default outlet, and choosing a replacement outlet.
		Weight weight = null;
		try {
			String weightMapJson = xmemcachedClientWrapper.getMemcachedClient().get(WEIGHT_MAP_VALUE);
			Map<String, Weight> weightMap = JsonBinder.buildNormalBinder().getMapper()
		            .readValue(weightMapJson, new TypeReference<Map<String,Weight>>(){});
			weight = weightMap.get(lotteryCode);	
		} catch (Exception e) {
			logger.error("get default weight error:", e);
		}

		
		String postCode = null;
		if(Utils.isNotEmpty(sid)){
			if(Utils.isNotEmpty(pollCode)){//混合过关
				// For a parlay bet the combined code (play plus poll, as built by
				// `joinPlayPollCode`) is tried first, then the plain single-play sid entry.
				postCode = getPostCodeBySid(lotteryCode, playCode+pollCode,sid);
				if(postCode == null){//取不到混合过关的出票口,则取单关方式的
					postCode = getPostCodeBySid(lotteryCode, playCode,sid);	
				}
			}else{
				postCode = getPostCodeBySid(lotteryCode, playCode,sid);	
			}
			logger.info("根据pollsid="+sid+" lotteryCode="+lotteryCode+" playCode="+playCode+" pollCode="+pollCode+" 获取的出票口是："+postCode);
		}	
		if(postCode==null){
			if(Utils.isNotEmpty(pollCode)){//混合过关
				// The rule lookup returns the default outlet when no specific rule matched; such a
				// result for the combined code triggers a second lookup with the plain play code.
				postCode = getPostCode(lotteryCode,playCode+pollCode,amount,issue);
				
				//若延用的是默认出票口则取单关方式
				if (postCode == null
						|| ( weight!=null && postCode.equals(weight.getDefaultPostCode()))) {
					postCode = getPostCode(lotteryCode, playCode,amount,issue);
				}
			}else{
				postCode = getPostCode(lotteryCode, playCode,amount,issue);
			}
		}
		logger.info("根据polllotteryCode="+lotteryCode+" playCode="+playCode+" pollCode="+pollCode+" amount="+amount+" issue="+issue+" 获取的出票口是："+postCode);
		
		// 过滤不可售的出票口  postCode=99 不用过滤
		if (!"200".equals(lotteryCode) && !"201".equals(lotteryCode) && !"400".equals(lotteryCode) && !postCode.equals("99")) {
			try {
				String canSellPostCode = PostCodeUtil.getCanSellPostCode(lotteryCode, issue);
			  	logger.info("GetCanSellPostCode lotteryCode:"+lotteryCode+" issue:"+issue+" canSellPostCode:"+canSellPostCode+",postCode:"+postCode);
				// 所有出票口都不可售
				if(Utils.isEmpty(canSellPostCode)){
					logger.info("("+lotteryCode+")没有可售出票口");
					throw new IllegalArgumentException("throw("+lotteryCode+")没有可售出票口");
				}
				// Wrapping both sides in commas makes this an exact element match, for example
				// ",12,3," does not contain ",2,".
				if (("," + canSellPostCode + ",").indexOf("," + postCode + ",") <= -1) {
					if (weight != null) {
						String defaultPostCode = weight.getDefaultPostCode();
						// 默认出票口可售，换成默认出票口，否则换成任意可售出票口
						if (("," + canSellPostCode + ",").indexOf("," + defaultPostCode + ",") > -1) {
							postCode = defaultPostCode;
						} else {
							String[] canSellPostCodes = canSellPostCode.split(",");
							postCode = canSellPostCodes[0];
						}
					} else {
						// 找不到默认出票口，就取第一个可售的出票口
						String[] canSellPostCodes = canSellPostCode.split(",");
						postCode = canSellPostCodes[0];
					}
				}
			} catch (Exception e) {
				logger.info("error("+lotteryCode+")没有可售出票口",e);
				throw new IllegalArgumentException("("+lotteryCode+")没有可售出票口");
			}
		}
		
		return postCode;
	}
	
	
	/**
	 * getPostCode:根据彩种id和playCode从缓存的权重配置获取到相应的出票口id
	 *
	 * @param lotteryCode 彩种id
	 * @param playCode 玩法id
	 * @param amount 投注金额
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static String getPostCode(String lotteryCode,String playCode,double amount,String issue){
		
		// Start as empty maps so that a cache read or parse failure ends in the "no weight for
		// this lottery" exception below rather than a null dereference.
		Map<String,List> ruleMap =  new HashMap<String,List>();
		Map<String, Weight> weightMap =  new HashMap<String,Weight>();
		try {
			String ruleMapJson = xmemcachedClientWrapper.getMemcachedClient().get(WEIGHT_RULE_MAP_VALUE);
			String weightMapJson = xmemcachedClientWrapper.getMemcachedClient().get(WEIGHT_MAP_VALUE);
			 ruleMap = JsonBinder.buildNormalBinder().getMapper()
		            .readValue(ruleMapJson, new TypeReference<Map<String,List>>(){});
			 weightMap = JsonBinder.buildNormalBinder().getMapper()
			            .readValue(weightMapJson, new TypeReference<Map<String,Weight>>(){});
		} catch (Exception e) {
			logger.error("getPostCode getMap error", e);
		}
		
		String postCode ;
   	    Calendar c = Calendar.getInstance();
   	    // Today's weekday in `Calendar` numbering, Sunday=1, Monday=2, and so on, compared as a
   	    // string with the configured week values.
   	    int week = c.get(Calendar.DAY_OF_WEEK);
		Weight weight = weightMap.get(lotteryCode);
		if(weight == null){
			logger.info("从weightMap没有找到("+lotteryCode+")对应的出票口"+",weightMap："+weightMap.toString());
			throw new IllegalArgumentException("没有找到("+lotteryCode+")对应的出票口");
		}
		// The default outlet is the answer unless a matching play and a currently active time rule
		// override it.
		postCode = weight.getDefaultPostCode();
		logger.info("从weightMap找到("+lotteryCode+")对应的出票口："+postCode);
		if(Utils.isNotEmpty(playCode)){
		  List<WeightPlay> weightPlays = weight.getWeightPlays();
		  logger.info("GetWeightPlays lotteryCode:"+lotteryCode+" issue:"+issue+" playCode="+playCode+","+weightPlays.size());

		  for (WeightPlay weightPlay : weightPlays) {
			  // Every play entry with an equal code is processed, so if several match, the last
			  // one with an active rule decides.
			  if(weightPlay.getPlayCode().equals(playCode)){
				  
				  List<WeightTime> weightTimes = weightPlay.getWeightTimes();
				  logger.info("GetWeightTimes:"+weightTimes);
				  WeightTime realWeightTime = null;
				  if(weightTimes != null && weightTimes.size() > 0){
					  long lastTimes=0;
					  for (WeightTime weightTime : weightTimes) {
						// Picks, among today's time entries, the one whose start time is the
						// latest that has already passed; with starts 09:00:00 and 14:00:00 at
						// 15:30 the 14:00 rule wins, while at 08:00 none qualifies and the default
						// stands.
						if((week+"").equals(weightTime.getWeek())){
							 SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
							 Date d;
							try {
								// Combines today's date with the configured start time, so start
								// times must be in HH:mm:ss form; an unparsable entry is logged
								// and skipped.
								d = dateTimeFormat.parse(dateFormat.format(new Date())+" "+weightTime.getStartTime());
								long times = d.getTime();
								long curr = new Date().getTime();
								if(curr>times&&times>lastTimes){
									logger.info("GetWeightTime lotteryCode:"+lotteryCode+" issue:"+issue+" playCode:"+playCode);
									lastTimes = times;
									realWeightTime = weightTime;
								}
							} catch (ParseException e) {
								logger.error("GetWeightTime PostCode Error", e);
							}
						}
					  }
				  }
				  if(realWeightTime != null){
					  logger.info("GetRule lotteryCode:"+lotteryCode+" issue:"+issue+" playCode:"+playCode);
					  RuleKey ruleKey = new RuleKey();
					  ruleKey.setLotteryCode(lotteryCode);
					  ruleKey.setPlayCode(playCode);
					  ruleKey.setWeek(realWeightTime.getWeek());
					  ruleKey.setTimeStr(realWeightTime.getStartTime());
					  ruleKey.setType(realWeightTime.getRuleType());

					  // Rule lists come back from JSON as plain lists of strings or maps, so the
					  // branches below rebuild the rule beans from map fields.
					  List list = ruleMap.get(ruleKey.toString());
					  if("constant".equals(realWeightTime.getRuleType())){
						  postCode = (String)list.get(0);
						  logger.info("GetRule Constant lotteryCode:"+lotteryCode+" issue:"+issue+" postCode:"+postCode);
					  }
					  if ("amount".equals(realWeightTime.getRuleType())) {
						  // The first entry in file order whose comparison holds wins; with [大于
						  // 1000 → P1, 小于等于 1000 → P2] an amount of 500 gives P2, and if none
						  // match the default is kept.
						  for (Object o : list) {
							  Map map = (Map)o;
							  RuleForAmount ruleForAmount = new RuleForAmount();
							  ruleForAmount.setAmount((Double)map.get("amount"));
							  ruleForAmount.setOperate((String)map.get("operate"));
							  ruleForAmount.setPostCode((String)map.get("postCode"));
							  if("大于".equals(ruleForAmount.getOperate())&&amount>ruleForAmount.getAmount()){
								  postCode = ruleForAmount.getPostCode();
								  break;
							  }else if("大于等于".equals(ruleForAmount.getOperate())&&amount>=ruleForAmount.getAmount()){
								  postCode = ruleForAmount.getPostCode();
								  break;
							  }else if("小于".equals(ruleForAmount.getOperate())&&amount<ruleForAmount.getAmount()){
								  postCode = ruleForAmount.getPostCode();
								  break;
							  }else if("小于等于".equals(ruleForAmount.getOperate())&&amount<=ruleForAmount.getAmount()){
								  postCode = ruleForAmount.getPostCode();
								  break;
							  }else if("等于".equals(ruleForAmount.getOperate())&&amount==ruleForAmount.getAmount()){
								  postCode = ruleForAmount.getPostCode();
								  break;
							  }
						}
					  }
					 if("proportion".equals(realWeightTime.getRuleType())){
						 // Weights are summed and each outlet is repeated as many times as its
						 // weight, for example A=3 and B=1 fill four slots with three A and one B;
						 // the slot chosen by `Utils.intRandom(total)` decides the outlet, and the
						 // slot order follows `HashMap` iteration.
						 HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
						 int total = 0;
						 for (Object o : list) {
							 Map map = (Map)o;
							 RuleForProportion ruleForProportion = new RuleForProportion();
							 ruleForProportion.setProportion((Integer)map.get("proportion") );
							 ruleForProportion.setPostCode((String)map.get("postCode"));
							 hashMap.put(ruleForProportion.getPostCode(),ruleForProportion.getProportion());
							 total += ruleForProportion.getProportion(); 
						 }
						 String arr[] = new String[total];
						 int index = 0;
						 for(Map.Entry<String,Integer> entry :hashMap.entrySet()){
							 for(int i = 0 ;i<entry.getValue();i++ ){
								 arr[index] = entry.getKey();
								 index++;
							 }
						 }
						 int random = Utils.intRandom(total);
						 postCode = arr[random];
						 logger.info("GetRule Proportion lotteryCode:"+lotteryCode+" issue:"+issue+" postCode:"+postCode);
					 }
				  }
			  }
		  }
		}
		
		logger.info("GetPostCode找到("+lotteryCode+")对应的默认出票口"+postCode);
		// Reached only when the lottery's default outlet is null and no rule supplied one.
		if(postCode==null){
			logger.info("GetPostCode没有找到("+lotteryCode+")对应的默认出票口");
			throw new IllegalArgumentException("GetPostCode没有找到("+lotteryCode+")对应的默认出票口");
		}
		
		return postCode;
	}
	
	/**
	 * Calls the rule lookup ten times for lottery "002", play "01", amount 0, printing each
	 * outlet, which shows the spread of a proportion rule across calls.
	 */
	public static void main(String[] args) {
			for (int i = 0; i < 10; i++) {
			System.out.println(getPostCode("002", "01", 0,""));
		}
	}
	
}

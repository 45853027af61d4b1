/*
 * Finds which ticket outlets may sell a lottery issue and returns their codes as one
 * comma-separated string. getCanSellPostCode checks memcached under the key lotteryCode followed
 * by issue. On a miss or a cache-side failure it falls back to getcanSellPostCodeByDb, which
 * filters the issue's outlet records by status and the current time. Only a non-empty result is
 * cached, so an issue with no open outlets queries the database on every call.
 */
package com.prinotro.control;

import com.prinotro.bean.tms.PostIssue;
import com.prinotro.cache.XMemcachedClientWrapper;
import com.prinotro.service.IPostIssueService;
import com.prinotro.utils.SpringUtils;
import com.prinotro.utils.Utils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeoutException;

import net.rubyeye.xmemcached.exception.MemcachedException;

import org.apache.log4j.Logger;

public class PostCodeUtil {
	private static Logger logger = Logger.getLogger(PostCodeUtil.class);
	/** 可用出票口缓存的有效秒数，过期后重新查询数据库 */
	static final int CAN_SELL_POST_CODE_EXP = 60;
	
	/**
	 * 获取可用的出票口
	 * @param lotteryCode 彩种编码
	 * @param issue 期号
	 * @return 可用出票口编码，多个以逗号分隔
	 */
	public static String getCanSellPostCode(String lotteryCode, String issue){
		// Returned as it stands when a general exception is caught, so the caller gets whatever
		// was found before the failure, or the empty string.
		String canSellPostCode = "";
		try {
			XMemcachedClientWrapper memcachedClientWrapper = (XMemcachedClientWrapper)SpringUtils.getBean("xmemcachedClientWrapper");
			canSellPostCode = memcachedClientWrapper.getMemcachedClient().get(lotteryCode+issue);
			//缓存中未查到可用的出票口编码
			if(Utils.isEmpty(canSellPostCode)){
				//去数据库中进行查询
				canSellPostCode = getcanSellPostCodeByDb(lotteryCode, issue);
				//如果获取到的可用出票口不为空，则进行缓存的写入
				if(Utils.isNotEmpty(canSellPostCode)){
					//写入memcached缓存
					memcachedClientWrapper.getMemcachedClient().set(lotteryCode+issue, CAN_SELL_POST_CODE_EXP, canSellPostCode);
				}
			}
		} catch (TimeoutException te) {
			logger.error("error:"+te.getMessage());
			// Timeouts, interrupts and memcached errors all answer straight from the database,
			// without writing the result back to the cache.
			canSellPostCode = getcanSellPostCodeByDb(lotteryCode, issue);
		} catch (InterruptedException ie) {
			logger.error("error:"+ie.getMessage());
			canSellPostCode = getcanSellPostCodeByDb(lotteryCode, issue);
		} catch (MemcachedException me) {
			logger.error("error:"+me.getMessage());
			canSellPostCode = getcanSellPostCodeByDb(lotteryCode, issue);
		}catch (Exception e){
			logger.error("error:"+e.getMessage());
		}
		return canSellPostCode;
	}
	
	/**
	 * Example: records A (status 0, open now), B (status 2) and C (status 1, open now) give "A,C",
	 * while an empty record list gives "".
	 */
	public static String getcanSellPostCodeByDb(String lotteryCode, String issue){
		IPostIssueService postIssueService = (IPostIssueService) SpringUtils.getBean("postIssueServiceImpl");
		List<PostIssue> postIssues = postIssueService.getPostIssueByLotteryCodeAndIssue(lotteryCode, issue);
		String canSellPostCode = "";
		//遍历此种彩票，某一期号的出票口
		for(PostIssue postIssue : postIssues){
			//只取状态为0或1的出票口
			if(postIssue.getStatus() == 0 || postIssue.getStatus() == 1){
				Date startTime = postIssue.getStartTime();
				Date endTime = postIssue.getEndTime();
				// The clock is read again for each record, and since after and before are strict,
				// a record whose start or end time equals that instant is left out.
				Date nowDate = new Date();
				//判断当前时间是否大于开售时间，且小于停售时间
				if(nowDate.after(startTime) && nowDate.before(endTime)){
					// Commas go only between codes, so a single match yields just its code.
					if(Utils.isNotEmpty(canSellPostCode)){
						canSellPostCode += "," + postIssue.getPostCode();
					}else{
						canSellPostCode =  postIssue.getPostCode();
					}
				}
			}
		}
		return canSellPostCode;
	}
	
	
	

}

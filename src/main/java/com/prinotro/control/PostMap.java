/*
 * Caches the outlet definitions from an XML file in memcached and reads them back. The file path
 * is the classpath plus the CONTROL_CENTER_WEIGHT config value, and each /root/postList/post
 * element becomes a Post with its name, code and postClass attributes. Each Post is stored as JSON
 * under its own key and the whole list under another key, so getPost and postList read only
 * memcached, never the file.
 */
package com.prinotro.control;

import com.prinotro.cache.XMemcachedClientWrapper;
import com.prinotro.control.bean.Post;
import com.prinotro.utils.ConfigUtils;
import com.prinotro.utils.JsonBinder;
import com.prinotro.utils.SpringUtils;
import com.prinotro.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 权重所有出票口的缓存类
 */
public class PostMap {
	/**
	 * Static initialisers run in textual order, so this field is set before the static block below
	 * calls forInstance.
	 */
	private static XMemcachedClientWrapper memcachedClientWrapper = (XMemcachedClientWrapper)SpringUtils.getBean("xmemcachedClientWrapper");
	
	private static final String WEIGHT_POST_LIST = "weight_post_list";
	private static final String WEIGHT_POST_ = "weight_post_";
	
	static{
		// Runs once when the class is first initialised; forInstance is public and may be called
		// again to rewrite the entries.
		forInstance();
	}
	
	/**
	 * 从配置文件加载出票口并写入缓存
	 */
	public static void forInstance() {
		try {
			SAXReader xmlReader = new SAXReader();
			System.out.println(Utils.getClassPath()
					+ConfigUtils.getValue("CONTROL_CENTER_WEIGHT"));
			Document document = xmlReader.read(Utils.getClassPath()
					+ConfigUtils.getValue("CONTROL_CENTER_WEIGHT"));
			List allPost = document.selectNodes("/root/postList/post");
			Iterator allPostIterator = allPost.iterator();
			List<Post> postList = new ArrayList<Post>();
			while (allPostIterator.hasNext()) {
				Element pEl = (Element) allPostIterator.next();
				Post post = new Post();
				post.setName(pEl.attributeValue("name"));
				post.setCode(pEl.attributeValue("code"));
				post.setPostClass(pEl.attributeValue("postClass"));
				postList.add(post);
				String jsonStr = JsonBinder.buildNonDefaultBinder().toJson(post);
				// A duplicate code overwrites the earlier per-code entry, while the list written
				// below keeps both posts.
				memcachedClientWrapper.set(WEIGHT_POST_+post.getCode(), 0, jsonStr);
			}
			String jsonStr = JsonBinder.buildNonDefaultBinder().toJson(postList);
			memcachedClientWrapper.set(WEIGHT_POST_LIST, 0, jsonStr);
		} catch (Exception e) {
			// A failure, such as a missing file, is only printed, and any entries already written
			// stay in the cache.
			e.printStackTrace();
		}

	}
	
	public static Post getPost(String code) {
		Post post = null;
		try {
			String postJson = memcachedClientWrapper.getMemcachedClient().get(WEIGHT_POST_+code);
			if (postJson != null) {
				post = JsonBinder.buildNormalBinder().getMapper().readValue(postJson, new TypeReference<Post>(){});
			}
		} catch (Exception e) {
			e.printStackTrace();			
		}
		if (post != null) return post;
		// A cache miss and a failed deserialisation both end here, so callers never receive null.
		throw new IllegalArgumentException("该出票口("+code+")不存在");
	}
	
	public static List<Post> postList() {
		List<Post> postList = new ArrayList<Post>();
		try {
			String weightPostJson = memcachedClientWrapper.getMemcachedClient().get(WEIGHT_POST_LIST);
			if (weightPostJson != null) {
				postList = JsonBinder.buildNormalBinder().getMapper().readValue(weightPostJson, new TypeReference<List<Post>>(){});
			}
		} catch (Exception e) {
			e.printStackTrace();			
		}
		// Unlike getPost, an absent or unreadable entry yields an empty list instead of an
		// exception.
		return postList;
	}
	
}

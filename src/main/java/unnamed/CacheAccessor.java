/*
 * Looks up an HttpRequest2 by string key, through get or fetch.
 */
package unnamed;

public interface CacheAccessor {
	
	HttpRequest2 get(String key);
	
	HttpRequest2 fetch(String key);
	
}

// Stand-in for Umeng update's UpdateResponse (com.umeng.update): the details of an available update; none is ever available here.
package com.umeng.update;

public class UpdateResponse {
}

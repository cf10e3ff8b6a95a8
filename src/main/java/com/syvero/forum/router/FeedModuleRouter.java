package com.syvero.forum.router;

/**
 * Routes to the feed module; its name tags the contact routes' error logs.
 */
public class FeedModuleRouter extends BaseModuleRouter {
}

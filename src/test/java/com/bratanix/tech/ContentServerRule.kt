package com.bratanix.tech

import com.drake.net.NetConfig
import contentserver.ContentServer
import org.junit.rules.ExternalResource
import java.nio.file.Paths

/** Runs the content stand-in on a free port with the sample data; Net's host points at it. */
class ContentServerRule : ExternalResource() {
    lateinit var server: ContentServer

    override fun before() {
        server = ContentServer(0, Paths.get("../stubs/data")).start()
        NetConfig.host = server.url() + "apiv4/"
        System.setProperty("remoteconfig.url", server.url() + "remote-config")
    }

    override fun after() = server.stop()
}

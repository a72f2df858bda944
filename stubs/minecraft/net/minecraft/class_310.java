// Stand-in for Minecraft's client (class_310): an integrated server with one joined player, one client tick and one rendered frame per run.
package net.minecraft;

import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 {
	private static class_310 instance;
	public class_638 field_1687;
	public class_746 field_1724;
	public class_239 field_1765;
	public class_437 field_1755;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	private final class_1041 window = new class_1041();
	private final class_9919 framerateLimitTracker = new class_9919();
	public final class_312 mouseHandler;
	public final class_10442 itemModelResolver = new class_10442();
	public final MinecraftServer server = new MinecraftServer();
	public class_3222 serverPlayer;
	private class_634 connection;
	private class_1007 avatarRenderer;
	private BlockEntityRenderers blockEntityRenderers;
	public class_332 lastGui;
	public class_11659.Recorder lastSubmits;

	public class_310() {
		instance = this;
		this.mouseHandler = new class_312(this);
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1041 method_22683() {
		return this.window;
	}

	public class_4071 method_18506() {
		// Always null here, so no overlay is ever shown.
		return null;
	}

	public class_634 method_1562() {
		return this.connection;
	}

	public class_9919 method_61964() {
		return this.framerateLimitTracker;
	}

	/** Makes the renderers, letting mods add their layers, then starts the integrated server and joins it. */
	@SuppressWarnings("unchecked")
	public void init() {
		this.blockEntityRenderers = new BlockEntityRenderers(new class_5614.class_5615(this.itemModelResolver));
		this.avatarRenderer = new class_1007(new class_5617.class_5618(this.itemModelResolver));
		LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(class_1299.PLAYER, this.avatarRenderer, new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
			@Override
			public <S extends class_10017> void register(class_3887<S, ?> layer) {
				class_310.this.avatarRenderer.addLayer((class_3887<class_10055, class_591>) (Object) layer);
			}
		}, new class_5617.class_5618(this.itemModelResolver));
		this.server.method_3735();
		this.serverPlayer = this.server.addPlayer();
		this.field_1687 = new class_638();
		this.field_1724 = new class_746(this.field_1687);
		this.field_1687.addFreshEntity(this.field_1724);
		this.connection = new class_634(this, this.serverPlayer.connection);
		this.serverPlayer.connection.clientbound = this.connection::handle;
	}

	public void method_1514() {
		this.tick();
		this.render();
	}

	public void tick() {
		this.field_1687.gameTime++;
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
		this.server.tick();
		// All synched data is copied every tick here; Minecraft sends only changed values.
		this.serverPlayer.syncTo(this.field_1724);
	}

	public void render() {
		class_332 graphics = new class_332();
		class_11659.Recorder recorder = new class_11659.Recorder();
		class_4587 poseStack = new class_4587();
		for (class_2586 blockEntity : List.copyOf(this.field_1687.blockEntities())) {
			this.blockEntityRenderers.render(blockEntity, poseStack, recorder);
		}
		this.avatarRenderer.render(this.field_1724, poseStack, recorder);
		// A fixed tick delta here, where Minecraft passes the frame's real timing.
		HudRenderCallback.EVENT.invoker().onHudRender(graphics, class_9779.ONE);
		if (this.field_1755 != null) {
			// The mouse position is always 0, 0 here; Minecraft passes the real cursor position.
			this.field_1755.render(graphics, 0, 0, 1.0F);
		}
		this.lastGui = graphics;
		this.lastSubmits = recorder;
	}
}

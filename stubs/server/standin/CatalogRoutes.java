/*
 * Registers the catalog and piece-rate routes on the given server; each handler resolves the
 * caller's company and reads or changes its in-memory tables. Nodes form a tree through parent_id,
 * and deleting, duplicating or renaming a node walks its whole subtree. Quantity updates for
 * matting go to the nearest node marked is_matting_anchor. Every catalog change stamps the record
 * with the next catalog_version as _seq, and each deletion adds a row to catalog_tombstones.
 * Because of this, search-index with since returns only the records and tombstones whose _seq is
 * above that number.
 */
package standin;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend: the catalog (car brands, the catalog tree of models
 * and their nodes, seat covers with their stock, seat cover categories, manufacturers, matting
 * categories and stock, catalog search and its index) and the piece-rate catalog. Stock counts are
 * computed from the seat covers stored under each node.
 */
final class CatalogRoutes extends Area {
    private static final Rec ACTIONS = Rec.of("create", true, "edit", true, "delete", true, "duplicate", true);
    private static final Rec SEAT_ACTIONS = Rec.of("create", true, "edit", true, "delete", true, "duplicate", true,
            "out_of_stock", true, "show_stock_management", true, "show_manufacturer", true);

    CatalogRoutes(StandInServer s) {
        super(s);
        s.route("GET", "mobile/car-brands", c -> {
            Company co = s.business(c);
            List<Rec> brands = new ArrayList<>();
            for (Rec brand : co.table("brands").values()) {
                brands.add(brandView(co, brand));
            }
            return Rec.of("brands", brands, "total_stock", String.valueOf(totals(co.where("seat_covers", r -> true)).i("total_in_stock_qty")));
        });
        s.route("POST", "mobile/car-brands", c -> {
            Company co = s.business(c);
            Rec brand = co.insert("brands", Rec.of("name", c.required("name"), "image", upload(c)));
            touch(co, brand);
            return brandView(co, brand);
        });
        s.route("POST", "mobile/car-brands/{brandId}", c -> {
            Company co = s.business(c);
            Rec brand = co.find("brands", c.id("brandId"), "Brand not found.");
            brand.put("name", c.required("name"));
            if (!c.files.isEmpty()) {
                brand.put("image", upload(c));
            }
            touch(co, brand);
            return brandView(co, brand);
        });
        s.route("POST", "mobile/car-brands/{brandId}/delete", c -> {
            Company co = s.business(c);
            Rec brand = co.find("brands", c.id("brandId"), "Brand not found.");
            for (Rec node : co.where("nodes", r -> r.is("car_brand_id", brand.i("id")) && r.get("parent_id") == null)) {
                deleteNode(co, node);
            }
            co.table("matting_stock").values().removeIf(r -> r.is("car_brand_id", brand.i("id")));
            co.table("brands").remove(brand.i("id"));
            tombstone(co, "brand", brand.i("id"));
            return null;
        });

        s.route("GET", "mobile/car-models/{brandId}", c -> {
            Company co = s.business(c);
            Rec brand = co.find("brands", c.id("brandId"), "Brand not found.");
            return nodesPayload(co, co.where("nodes", r -> r.is("car_brand_id", brand.i("id")) && r.get("parent_id") == null), null);
        });
        s.route("POST", "mobile/car-models", c -> {
            Company co = s.business(c);
            Rec brand = co.find("brands", requiredId(c, "car_brand_id"), "Brand not found.");
            return nodeView(co, addNode(co, c, brand.i("id"), null));
        });
        s.route("POST", "mobile/car-models/{modelId}", c -> {
            Company co = s.business(c);
            Rec node = co.find("nodes", c.id("modelId"), "Car model not found.");
            Integer brandId = c.integer("car_brand_id");
            if (brandId != null && !brandId.equals(node.intOrNull("car_brand_id"))) {
                co.find("brands", brandId, "Brand not found.");
                for (Rec n : subtree(co, node)) {
                    n.put("car_brand_id", brandId);
                }
            }
            return nodeView(co, editNode(co, c, node));
        });
        s.route("POST", "mobile/car-models/{modelId}/delete", c -> {
            Company co = s.business(c);
            deleteNode(co, co.find("nodes", c.id("modelId"), "Car model not found."));
            return null;
        });

        s.route("GET", "mobile/catalog-nodes", c -> {
            Company co = s.business(c);
            Integer brandId = c.queryInt("brand_id");
            Integer parentId = c.queryInt("parent_id");
            boolean inactive = "1".equals(c.query("include_inactive"));
            Rec parent = parentId == null || parentId == 0 ? null : co.find("nodes", parentId, "Catalog node not found.");
            if (parent == null && brandId == null) {
                throw new StandInServer.Failure(422, "The brand id field is required when parent id is not present.");
            }
            if (parent == null) {
                co.find("brands", brandId, "Brand not found.");
            }
            List<Rec> nodes = co.where("nodes", r -> (parent == null ? r.get("parent_id") == null && r.is("car_brand_id", brandId)
                    : r.is("parent_id", parent.i("id"))) && (inactive || "active".equals(r.s("status"))));
            return nodesPayload(co, nodes, parent);
        });
        s.route("POST", "mobile/catalog-nodes", c -> {
            Company co = s.business(c);
            Integer parentId = c.integer("parent_id");
            Rec parent = parentId == null || parentId == 0 ? null : co.find("nodes", parentId, "Catalog node not found.");
            Rec brand = co.find("brands", parent != null ? parent.intOrNull("car_brand_id") : requiredId(c, "car_brand_id"), "Brand not found.");
            return nodeView(co, addNode(co, c, brand.i("id"), parent));
        });
        s.route("POST", "mobile/catalog-nodes/{id}", c -> {
            Company co = s.business(c);
            return nodeView(co, editNode(co, c, co.find("nodes", c.id("id"), "Catalog node not found.")));
        });
        s.route("POST", "mobile/catalog-nodes/{id}/duplicate", c -> {
            Company co = s.business(c);
            Rec node = co.find("nodes", c.id("id"), "Catalog node not found.");
            Rec copy = copyNode(co, node, node.intOrNull("parent_id"), c.required("name"), Boolean.TRUE.equals(c.flag("copy_image")),
                    Boolean.TRUE.equals(c.flag("include_children")), Boolean.TRUE.equals(c.flag("include_seat_covers")));
            return nodeView(co, copy);
        });
        s.route("POST", "mobile/catalog-nodes/{id}/delete", c -> {
            Company co = s.business(c);
            deleteNode(co, co.find("nodes", c.id("id"), "Catalog node not found."));
            return null;
        });

        s.route("GET", "mobile/seat-cover-categories", c -> {
            Company co = s.business(c);
            List<Rec> categories = new ArrayList<>();
            for (Rec r : co.table("categories").values()) {
                categories.add(r.pick("id", "name", "description"));
            }
            List<Rec> manufacturers = new ArrayList<>();
            for (Rec r : co.table("manufacturers").values()) {
                manufacturers.add(r.pick("id", "name"));
            }
            return Rec.of("categories", categories, "manufacturers", manufacturers);
        });
        s.route("POST", "mobile/seat-cover-categories", c -> saveCategory(c, s.business(c), null));
        s.route("POST", "mobile/seat-cover-categories/{id}", c -> {
            Company co = s.business(c);
            return saveCategory(c, co, co.find("categories", c.id("id"), "Category not found."));
        });
        s.route("POST", "mobile/seat-cover-categories/{id}/delete", c -> {
            Company co = s.business(c);
            Rec category = co.find("categories", c.id("id"), "Category not found.");
            if (!co.where("seat_covers", r -> r.is("category_id", category.i("id"))).isEmpty()) {
                throw new StandInServer.Failure(422, "This category is used by seat covers and cannot be deleted.");
            }
            co.table("categories").remove(category.i("id"));
            return null;
        });
        s.route("POST", "mobile/manufacturers", c -> saveManufacturer(c, s.business(c), null));
        s.route("POST", "mobile/manufacturers/{id}", c -> {
            Company co = s.business(c);
            return saveManufacturer(c, co, co.find("manufacturers", c.id("id"), "Manufacturer not found."));
        });
        s.route("POST", "mobile/manufacturers/{id}/delete", c -> {
            Company co = s.business(c);
            Rec manufacturer = co.find("manufacturers", c.id("id"), "Manufacturer not found.");
            co.table("manufacturers").remove(manufacturer.i("id"));
            for (Rec cover : co.table("seat_covers").values()) {
                sets(cover).remove(String.valueOf(manufacturer.i("id")));
            }
            return null;
        });

        // Fixed segments first: "detail/{id}", "{id}/share-images", "update-quantity" and
        // "bulk-delete" also fit the shapes of the routes with free segments.
        s.route("GET", "mobile/seat-covers/detail/{seatCoverId}", c -> {
            Company co = s.business(c);
            return seatView(co, co.find("seat_covers", c.id("seatCoverId"), "Seat cover not found."));
        });
        s.route("GET", "mobile/seat-covers/{modelId}/share-images", c -> {
            Company co = s.business(c);
            Rec node = co.find("nodes", c.id("modelId"), "Car model not found.");
            String search = c.query("search");
            List<Rec> items = new ArrayList<>();
            for (Rec cover : coversUnder(co, node)) {
                if (cover.get("image") != null && contains(cover.s("name"), search)) {
                    items.add(Rec.of("id", cover.i("id"), "name", cover.s("name"), "category_name", categoryName(co, cover),
                            "image_url", cover.s("image")));
                }
            }
            Page page = new Page(items, c.queryInt("page"), c.queryInt("per_page"), 20);
            return Rec.of("items", page.items, "pagination", paginationView(page));
        });
        s.route("GET", "mobile/seat-covers/{modelId}", this::seatCovers);
        s.route("GET", "mobile/seat-covers/{seatId}/{stockStatus}", c -> {
            Company co = s.business(c);
            Rec cover = co.find("seat_covers", c.id("seatId"), "Seat cover not found.");
            String status = c.path.get("stockStatus");
            if (status.equals("out_of_stock")) {
                cover.put("available_stock", 0);
            } else if (status.equals("in_stock")) {
                cover.put("available_stock", Math.max(1, cover.i("available_stock")));
            } else {
                throw new StandInServer.Failure(422, "The selected stock status is invalid.");
            }
            touch(co, cover);
            return stockInfo(cover);
        });
        s.route("POST", "mobile/seat-covers/update-quantity", c -> {
            Company co = s.business(c);
            Rec cover = co.find("seat_covers", requiredId(c, "seat_cover_id"), "Seat cover not found.");
            int previous = cover.i("available_stock");
            int quantity = c.integer("quantity") == null ? 1 : c.integer("quantity");
            int next = changed(previous, c.required("action"), quantity, "Not enough stock for this seat cover.");
            Integer manufacturerId = c.integer("manufacturer_id");
            if (manufacturerId != null && next > previous) {
                co.find("manufacturers", manufacturerId, "Manufacturer not found.");
                sets(cover).merge(String.valueOf(manufacturerId), next - previous, (a, b) -> ((Number) a).intValue() + ((Number) b).intValue());
            }
            cover.put("available_stock", next);
            touch(co, cover);
            return Rec.of("seat_cover", stockInfo(cover), "previous_stock", previous, "new_stock", next,
                    "delta", next - previous, "stock_status", stockStatus(cover));
        });
        s.route("POST", "mobile/seat-covers/bulk-delete", c -> {
            Company co = s.business(c);
            String mode = c.text("mode") == null ? "full" : c.text("mode");
            Integer quantity = c.integer("quantity");
            if (!mode.equals("full") && !mode.equals("quantity")) {
                throw new StandInServer.Failure(422, "The selected mode is invalid.");
            }
            if (mode.equals("quantity") && (quantity == null || quantity < 1)) {
                throw new StandInServer.Failure(422, "The quantity field is required when mode is quantity.");
            }
            if (array(c, "ids").isEmpty()) {
                throw new StandInServer.Failure(422, "The ids field is required.");
            }
            List<Rec> items = new ArrayList<>();
            int removed = 0;
            for (JsonElement id : array(c, "ids")) {
                Rec cover = co.table("seat_covers").get(id.getAsInt());
                if (cover == null) {
                    items.add(Rec.of("seat_cover", null, "seat_cover_id", id.getAsInt(), "error", "Seat cover not found.",
                            "previous_stock", null, "new_stock", null, "delta", null));
                    continue;
                }
                int previous = cover.i("available_stock");
                int next = mode.equals("full") ? 0 : Math.max(0, previous - quantity);
                removed += previous - next;
                cover.put("available_stock", next);
                if (mode.equals("full")) {
                    co.table("seat_covers").remove(cover.i("id"));
                    tombstone(co, "seat_cover", cover.i("id"));
                } else {
                    touch(co, cover);
                }
                items.add(Rec.of("seat_cover", seatView(co, cover), "seat_cover_id", cover.i("id"), "error", null,
                        "previous_stock", previous, "new_stock", next, "delta", next - previous));
            }
            return Rec.of("mode", mode, "quantity_removed", removed, "items", items);
        });
        s.route("POST", "mobile/seat-covers", c -> {
            Company co = s.business(c);
            return seatView(co, saveSeatCover(c, co, null));
        });
        s.route("POST", "mobile/seat-covers/{seatCoverId}/duplicate", c -> {
            Company co = s.business(c);
            Rec cover = co.find("seat_covers", c.id("seatCoverId"), "Seat cover not found.");
            Rec copy = co.insert("seat_covers", new Rec(cover).with("name", cover.s("name") + " (Copy)")
                    .with("available_stock", 0).with("_sets", new Rec()).with("created_at", now()));
            touch(co, copy);
            return seatView(co, copy);
        });
        s.route("POST", "mobile/seat-covers/{seatId}", c -> {
            Company co = s.business(c);
            return seatView(co, saveSeatCover(c, co, co.find("seat_covers", c.id("seatId"), "Seat cover not found.")));
        });

        s.route("POST", "mobile/matting/update-quantity", this::updateMatting);
        s.route("GET", "mobile/matting/{carModelId}", c -> {
            Company co = s.business(c);
            Rec node = co.find("nodes", c.id("carModelId"), "Car model not found.");
            Integer categoryId = c.queryInt("category_id");
            Rec anchor = mattingNode(co, node);
            List<Rec> categories = new ArrayList<>();
            int total = 0;
            for (Rec category : co.table("matting_categories").values()) {
                if (!"active".equals(category.s("status")) || (categoryId != null && !category.is("id", categoryId))) {
                    continue;
                }
                Rec row = mattingRow(co, node.i("car_brand_id"), anchor.i("id"), category.i("id"));
                int quantity = row == null ? 0 : row.i("quantity");
                total += quantity;
                categories.add(Rec.of("id", row == null ? null : row.i("id"), "category_id", category.i("id"),
                        "category_name", category.s("name"), "quantity", quantity,
                        "category_total_qty", mattingTotal(co, null, category.i("id")),
                        "sub_total", mattingTotal(co, node.i("car_brand_id"), category.i("id"))));
            }
            Rec model = root(co, node);
            return Rec.of("car_brand_id", node.i("car_brand_id"), "car_brand_name", brandName(co, node.intOrNull("car_brand_id")),
                    "car_model_id", model.i("id"), "car_model_name", model.s("name"), "catalog_node_id", node.i("id"),
                    "matting_node_id", anchor.i("id"), "matting_node_name", anchor.s("name"), "total_stock_qty", total,
                    "categories", categories);
        });
        s.route("GET", "mobile/matting-stock", c -> {
            Company co = s.business(c);
            Integer brandId = c.queryInt("car_brand_id");
            Integer modelId = c.queryInt("car_model_id");
            Integer categoryId = c.queryInt("category_id");
            List<Rec> rows = new ArrayList<>();
            int total = 0;
            for (Rec row : co.where("matting_stock", r -> (brandId == null || r.is("car_brand_id", brandId))
                    && (modelId == null || r.is("car_model_id", modelId)) && (categoryId == null || r.is("category_id", categoryId)))) {
                rows.add(mattingStockItem(co, row));
                total += row.i("quantity");
            }
            return Rec.of("data", rows, "total_qty", total, "actions", Rec.of("create", true, "edit", true));
        });
        s.route("POST", "mobile/matting-stock", c -> {
            Company co = s.business(c);
            Rec brand = co.find("brands", requiredId(c, "car_brand_id"), "Brand not found.");
            Rec node = co.find("nodes", requiredId(c, "car_model_id"), "Car model not found.");
            Rec category = co.find("matting_categories", requiredId(c, "category_id"), "Matting category not found.");
            int quantity = requiredId(c, "quantity");
            if (quantity < 0) {
                throw new StandInServer.Failure(422, "The quantity must be at least 0.");
            }
            if (mattingRow(co, brand.i("id"), node.i("id"), category.i("id")) != null) {
                throw new StandInServer.Failure(422, "Stock for this model and category already exists.");
            }
            Rec row = co.insert("matting_stock", Rec.of("car_brand_id", brand.i("id"), "car_model_id", node.i("id"),
                    "category_id", category.i("id"), "quantity", quantity, "updated_at", now()));
            return mattingResult(co, row);
        });
        s.route("POST", "mobile/matting-stock/{id}", c -> {
            Company co = s.business(c);
            Rec row = co.find("matting_stock", c.id("id"), "Matting stock not found.");
            int quantity = requiredId(c, "quantity");
            if (quantity < 0) {
                throw new StandInServer.Failure(422, "The quantity must be at least 0.");
            }
            if (c.integer("car_brand_id") != null) {
                row.put("car_brand_id", co.find("brands", c.integer("car_brand_id"), "Brand not found.").i("id"));
            }
            if (c.integer("car_model_id") != null) {
                row.put("car_model_id", co.find("nodes", c.integer("car_model_id"), "Car model not found.").i("id"));
            }
            if (c.integer("category_id") != null) {
                row.put("category_id", co.find("matting_categories", c.integer("category_id"), "Matting category not found.").i("id"));
            }
            row.put("quantity", quantity);
            row.put("updated_at", now());
            return mattingResult(co, row);
        });
        s.route("GET", "mobile/matting-categories", c -> {
            Company co = s.business(c);
            boolean inactive = Integer.valueOf(1).equals(c.queryInt("include_inactive"));
            List<Rec> list = co.where("matting_categories", r -> inactive || "active".equals(r.s("status")));
            list.sort(Comparator.comparingInt((Rec r) -> r.i("sort_order")).thenComparingInt(r -> r.i("id")));
            return Rec.of("data", list, "actions", Rec.of("create", true, "edit", true));
        });
        s.route("POST", "mobile/matting-categories", c -> saveMattingCategory(c, s.business(c), null));
        s.route("POST", "mobile/matting-categories/{id}", c -> {
            Company co = s.business(c);
            return saveMattingCategory(c, co, co.find("matting_categories", c.id("id"), "Matting category not found."));
        });

        s.route("GET", "mobile/catalog/search", c -> {
            Company co = s.business(c);
            String q = c.query("q");
            if (q.isEmpty()) {
                throw new StandInServer.Failure(422, "The q field is required.");
            }
            Set<String> types = new LinkedHashSet<>();
            for (String t : c.query("types").split(",")) {
                if (!t.isBlank()) {
                    types.add(t.trim());
                }
            }
            int limit = c.queryInt("limit") == null ? 20 : c.queryInt("limit");
            List<Rec> out = new ArrayList<>();
            for (Rec item : searchItems(co, false)) {
                boolean typeOk = types.isEmpty() || types.contains(item.s("type"))
                        || (types.contains("model") && item.s("type").equals("catalog_node"));
                if (out.size() < limit && typeOk && contains(item.s("search_text"), q)) {
                    out.add(item);
                }
            }
            return out;
        });
        s.route("GET", "mobile/catalog/search-index", c -> {
            Company co = s.business(c);
            boolean inactive = Integer.valueOf(1).equals(c.queryInt("include_inactive"));
            int since;
            try {
                since = Integer.parseInt(c.query("since"));
            } catch (NumberFormatException e) {
                since = -1;
            }
            List<Rec> items = new ArrayList<>();
            for (Rec item : searchItems(co, inactive)) {
                if (since < 0 || item.i("_seq") > since) {
                    items.add(item);
                }
            }
            if (since >= 0) {
                for (Rec gone : co.table("catalog_tombstones").values()) {
                    if (gone.i("_seq") > since) {
                        items.add(gone);
                    }
                }
            }
            return Rec.of("version", String.valueOf(co.current("catalog_version")), "full", since < 0, "items", items);
        });

        s.route("GET", "mobile/piece-rates", c -> {
            List<Rec> items = new ArrayList<>();
            for (Rec item : s.business(c).table("piece_rates").values()) {
                items.add(item.pick("id", "name", "rate"));
            }
            return Rec.of("items", items);
        });
        s.route("POST", "mobile/piece-rates", c -> savePieceRate(c, s.business(c), null));
        s.route("POST", "mobile/piece-rates/{id}", c -> {
            Company co = s.business(c);
            return savePieceRate(c, co, co.find("piece_rates", c.id("id"), "Piece rate not found."));
        });
        s.route("POST", "mobile/piece-rates/{id}/delete", c -> {
            Company co = s.business(c);
            co.table("piece_rates").remove(co.find("piece_rates", c.id("id"), "Piece rate not found.").i("id"));
            return null;
        });
    }

    // ---- Brands and the catalog tree ----

    /** A page's pagination as the app reads it (SeatCoverPagination), with has_more. */
    private static Rec paginationView(Page page) {
        Rec p = page.pagination;
        return Rec.of("current_page", p.i("current_page"), "per_page", p.i("per_page"), "last_page", p.i("last_page"),
                "has_more", p.i("current_page") < p.i("last_page"), "total", p.i("total"));
    }

    private static int requiredId(StandInServer.Call c, String field) throws StandInServer.Failure {
        c.required(field);
        return c.integer(field);
    }

    private String upload(StandInServer.Call c) {
        return c.files.isEmpty() ? null : server.store(c.files.values().iterator().next());
    }

    /** Marks a catalog record as changed for the search index. */
    private static void touch(Company co, Rec rec) {
        rec.put("_seq", co.next("catalog_version"));
        rec.put("updated_at", now());
    }

    private static void tombstone(Company co, String type, int id) {
        co.insert("catalog_tombstones", Rec.of("type", type, "id", null, "deleted", true, "_seq", co.next("catalog_version")))
                .put("id", id);
    }

    private static String brandName(Company co, Integer brandId) {
        Rec brand = brandId == null ? null : co.table("brands").get(brandId);
        return brand == null ? null : brand.s("name");
    }

    private static Rec brandView(Company co, Rec brand) {
        return Rec.of("id", brand.i("id"), "name", brand.s("name"), "image", brand.s("image"), "models_count",
                co.where("nodes", r -> r.is("car_brand_id", brand.i("id")) && r.get("parent_id") == null).size());
    }

    private static List<Rec> subtree(Company co, Rec node) {
        List<Rec> out = new ArrayList<>();
        out.add(node);
        for (int i = 0; i < out.size(); i++) {
            int id = out.get(i).i("id");
            out.addAll(co.where("nodes", r -> r.is("parent_id", id)));
        }
        return out;
    }

    private static List<Rec> coversUnder(Company co, Rec node) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (Rec n : subtree(co, node)) {
            ids.add(n.i("id"));
        }
        return co.where("seat_covers", r -> ids.contains(r.intOrNull("catalog_node_id")));
    }

    private static Rec totals(List<Rec> covers) {
        int in = 0;
        int out = 0;
        int qty = 0;
        for (Rec cover : covers) {
            if (cover.i("available_stock") > 0) {
                in++;
                qty += cover.i("available_stock");
            } else {
                out++;
            }
        }
        return Rec.of("total_in_stock_count", in, "total_out_of_stock_count", out, "total_in_stock_qty", qty);
    }

    private static Rec root(Company co, Rec node) {
        Rec n = node;
        while (n.get("parent_id") != null && co.table("nodes").containsKey(n.i("parent_id"))) {
            n = co.table("nodes").get(n.i("parent_id"));
        }
        return n;
    }

    private static List<Rec> breadcrumb(Company co, Rec node) {
        List<Rec> out = new ArrayList<>();
        for (Rec n = node; n != null; n = n.get("parent_id") == null ? null : co.table("nodes").get(n.i("parent_id"))) {
            out.add(0, Rec.of("id", n.i("id"), "name", n.s("name")));
        }
        return out;
    }

    private static Rec nodeView(Company co, Rec node) {
        Rec t = totals(coversUnder(co, node));
        return Rec.of("id", node.i("id"), "car_brand_id", node.i("car_brand_id"), "parent_id", node.intOrNull("parent_id"),
                "name", node.s("name"), "status", node.s("status"), "depth", node.i("depth"),
                "has_children", !co.where("nodes", r -> r.is("parent_id", node.i("id"))).isEmpty(),
                "is_matting_anchor", node.b("is_matting_anchor"), "in_stock_count", t.i("total_in_stock_count"),
                "out_of_stock_count", t.i("total_out_of_stock_count"), "in_stock_qty", t.i("total_in_stock_qty"),
                "image", node.s("image"), "sort_order", node.i("sort_order"));
    }

    private static Rec nodesPayload(Company co, List<Rec> nodes, Rec parent) {
        nodes.sort(Comparator.comparingInt((Rec r) -> r.i("sort_order")).thenComparing(r -> r.s("name").toLowerCase(Locale.ROOT)));
        List<Rec> data = new ArrayList<>();
        List<Rec> covers = new ArrayList<>();
        for (Rec node : nodes) {
            data.add(nodeView(co, node));
            covers.addAll(coversUnder(co, node));
        }
        Rec payload = totals(covers);
        payload.put("data", data);
        payload.put("actions", ACTIONS);
        payload.put("parent", parent == null ? null : Rec.of("id", parent.i("id"), "name", parent.s("name"),
                "car_brand_id", parent.i("car_brand_id"), "breadcrumb", breadcrumb(co, parent)));
        return payload;
    }

    private Rec addNode(Company co, StandInServer.Call c, int brandId, Rec parent) throws StandInServer.Failure {
        Integer sortOrder = c.integer("sort_order");
        Rec node = co.insert("nodes", Rec.of("car_brand_id", brandId, "parent_id", parent == null ? null : parent.i("id"),
                "name", c.required("name"), "status", "active", "depth", parent == null ? 0 : parent.i("depth") + 1,
                "is_matting_anchor", Boolean.TRUE.equals(c.flag("is_matting_anchor")), "image", upload(c),
                "sort_order", sortOrder == null ? 0 : sortOrder));
        touch(co, node);
        return node;
    }

    private Rec editNode(Company co, StandInServer.Call c, Rec node) throws StandInServer.Failure {
        node.put("name", c.required("name"));
        String status = c.text("status");
        if (status != null) {
            if (!status.equals("active") && !status.equals("inactive")) {
                throw new StandInServer.Failure(422, "The selected status is invalid.");
            }
            node.put("status", status);
        }
        if (c.flag("is_matting_anchor") != null) {
            node.put("is_matting_anchor", c.flag("is_matting_anchor"));
        }
        if (!c.files.isEmpty()) {
            node.put("image", upload(c));
        }
        // The nodes and covers under it carry its name in their search rows.
        for (Rec n : subtree(co, node)) {
            touch(co, n);
        }
        for (Rec cover : coversUnder(co, node)) {
            touch(co, cover);
        }
        return node;
    }

    private static Rec copyNode(Company co, Rec node, Integer parentId, String name, boolean image, boolean children,
            boolean covers) {
        Rec copy = co.insert("nodes", new Rec(node).with("parent_id", parentId).with("name", name)
                .with("image", image ? node.s("image") : null).with("created_at", now()));
        touch(co, copy);
        if (covers) {
            for (Rec cover : co.where("seat_covers", r -> r.is("catalog_node_id", node.i("id")))) {
                touch(co, co.insert("seat_covers", new Rec(cover).with("catalog_node_id", copy.i("id"))
                        .with("car_model_id", root(co, copy).i("id")).with("available_stock", 0).with("_sets", new Rec())
                        .with("image", image ? cover.s("image") : null).with("created_at", now())));
            }
        }
        if (children) {
            for (Rec child : co.where("nodes", r -> r.is("parent_id", node.i("id")) && r != copy)) {
                copyNode(co, child, copy.i("id"), child.s("name"), image, true, covers);
            }
        }
        return copy;
    }

    private static void deleteNode(Company co, Rec node) {
        for (Rec n : subtree(co, node)) {
            for (Rec cover : co.where("seat_covers", r -> r.is("catalog_node_id", n.i("id")))) {
                co.table("seat_covers").remove(cover.i("id"));
                tombstone(co, "seat_cover", cover.i("id"));
            }
            co.table("matting_stock").values().removeIf(r -> r.is("car_model_id", n.i("id")));
            co.table("nodes").remove(n.i("id"));
            tombstone(co, "catalog_node", n.i("id"));
        }
    }

    // ---- Seat covers, categories and manufacturers ----

    private static String categoryName(Company co, Rec cover) {
        Rec category = cover.get("category_id") == null ? null : co.table("categories").get(cover.i("category_id"));
        return category == null ? "Uncategorized" : category.s("name");
    }

    private static String stockStatus(Rec cover) {
        return cover.i("available_stock") > 0 ? "in_stock" : "out_of_stock";
    }

    /** The sets made by each manufacturer, by manufacturer id. */
    private static Rec sets(Rec cover) {
        Object sets = cover.get("_sets");
        if (!(sets instanceof Rec)) {
            sets = new Rec();
            cover.put("_sets", sets);
        }
        return (Rec) sets;
    }

    private static Rec stockInfo(Rec cover) {
        return Rec.of("id", cover.i("id"), "available_stock", cover.i("available_stock"), "stock_status", stockStatus(cover));
    }

    private static Rec seatView(Company co, Rec cover) {
        List<Rec> manufacturers = new ArrayList<>();
        for (Map.Entry<String, Object> e : sets(cover).entrySet()) {
            Rec m = co.table("manufacturers").get(Integer.valueOf(e.getKey()));
            manufacturers.add(Rec.of("manufacturer_id", Integer.valueOf(e.getKey()), "manufacturer_name",
                    m == null ? null : m.s("name"), "manufactured_set", e.getValue()));
        }
        return Rec.of("id", cover.i("id"), "name", cover.s("name"), "category_name", categoryName(co, cover),
                "available_stock", cover.i("available_stock"), "stock_status", stockStatus(cover), "image", cover.s("image"),
                "thumbnail_url", cover.s("image"), "high_quality_image_url", cover.s("image"), "manufacturers", manufacturers);
    }

    /** The new stock after an increase, decrease or set; 422 below zero or for another action. */
    static int changed(int previous, String action, int quantity, String notEnough) throws StandInServer.Failure {
        if (quantity < 0) {
            throw new StandInServer.Failure(422, "The quantity must be at least 0.");
        }
        int next;
        switch (action.toLowerCase(Locale.ROOT)) {
            case "increase", "increment", "add", "in" -> next = previous + quantity;
            case "decrease", "decrement", "remove", "out" -> next = previous - quantity;
            case "set" -> next = quantity;
            default -> throw new StandInServer.Failure(422, "The selected action is invalid.");
        }
        if (next < 0) {
            throw new StandInServer.Failure(422, notEnough);
        }
        return next;
    }

    private Object seatCovers(StandInServer.Call c) throws StandInServer.Failure {
        Company co = server.business(c);
        Rec node = co.find("nodes", c.id("modelId"), "Car model not found.");
        String search = c.query("search");
        String category = c.query("category_name");
        String stock = c.query("stock_status");
        List<Rec> all = coversUnder(co, node);
        Map<String, Rec> filters = new LinkedHashMap<>();
        List<Rec> matching = new ArrayList<>();
        for (Rec cover : all) {
            String name = categoryName(co, cover);
            Rec f = filters.computeIfAbsent(name, k -> Rec.of("category_name", k, "in_stock_count", 0, "in_stock_qty", 0,
                    "out_of_stock_count", 0));
            boolean in = cover.i("available_stock") > 0;
            f.put(in ? "in_stock_count" : "out_of_stock_count", f.i(in ? "in_stock_count" : "out_of_stock_count") + 1);
            f.put("in_stock_qty", f.i("in_stock_qty") + cover.i("available_stock"));
            if (contains(cover.s("name"), search) && (category.isEmpty() || category.equals("all") || category.equals(name))
                    && (stock.isEmpty() || stock.equals("all") || stock.equals(stockStatus(cover)))) {
                matching.add(cover);
            }
        }
        Map<String, Rec> groups = new LinkedHashMap<>();
        Page page = new Page(matching, c.queryInt("page"), c.queryInt("per_page"), 20);
        for (Rec cover : page.items) {
            Rec group = groups.computeIfAbsent(categoryName(co, cover), k -> Rec.of("category_id", cover.intOrNull("category_id"),
                    "category_name", k, "seat_covers", new ArrayList<Rec>()));
            @SuppressWarnings("unchecked")
            List<Rec> list = (List<Rec>) group.get("seat_covers");
            list.add(seatView(co, cover));
        }
        Rec model = root(co, node);
        Rec anchor = mattingNode(co, node);
        Rec t = totals(all);
        return Rec.of("car_model_id", model.i("id"), "car_model_name", model.s("name"),
                "car_brand_name", brandName(co, node.intOrNull("car_brand_id")), "catalog_node_id", node.i("id"),
                "catalog_node_name", node.s("name"), "matting_node_id", anchor.b("is_matting_anchor") ? anchor.i("id") : null,
                "matting_node_name", anchor.b("is_matting_anchor") ? anchor.s("name") : null,
                "breadcrumb", breadcrumb(co, node), "categories", new ArrayList<>(groups.values()),
                "category_filters", new ArrayList<>(filters.values()), "pagination", paginationView(page),
                "total_available_sets", t.i("total_in_stock_qty"), "total_in_stock_count", t.i("total_in_stock_count"),
                "total_out_of_stock_count", t.i("total_out_of_stock_count"), "actions", SEAT_ACTIONS);
    }

    private Rec saveSeatCover(StandInServer.Call c, Company co, Rec existing) throws StandInServer.Failure {
        String name = c.required("name");
        Integer nodeId = c.integer("catalog_node_id") != null && c.integer("catalog_node_id") > 0
                ? c.integer("catalog_node_id") : c.integer("car_model_id");
        if (nodeId == null && existing == null) {
            throw new StandInServer.Failure(422, "The car model id field is required.");
        }
        Rec node = nodeId == null ? co.table("nodes").get(existing.i("catalog_node_id")) : co.find("nodes", nodeId, "Car model not found.");
        Integer categoryId = c.integer("category_id");
        if (categoryId != null && categoryId > 0) {
            co.find("categories", categoryId, "Category not found.");
        } else {
            categoryId = null;
        }
        Integer manufacturerId = c.integer("manufacturer_id");
        if (manufacturerId != null && manufacturerId > 0) {
            co.find("manufacturers", manufacturerId, "Manufacturer not found.");
        } else {
            manufacturerId = null;
        }
        Integer quantity = c.integer("manufactured_quantity");
        if (quantity != null && quantity < 0) {
            throw new StandInServer.Failure(422, "The manufactured quantity must be at least 0.");
        }
        String status = c.text("status");
        if (status != null && !status.equals("active") && !status.equals("inactive")) {
            throw new StandInServer.Failure(422, "The selected status is invalid.");
        }
        Rec cover = existing != null ? existing : co.insert("seat_covers", Rec.of("available_stock", 0, "status", "active"));
        cover.put("name", name);
        cover.put("catalog_node_id", node == null ? null : node.i("id"));
        cover.put("car_model_id", node == null ? null : root(co, node).i("id"));
        cover.put("car_brand_id", node == null ? null : node.i("car_brand_id"));
        cover.put("category_id", categoryId);
        if (status != null) {
            cover.put("status", status);
        }
        if (manufacturerId != null && quantity != null) {
            if (existing == null) {
                cover.put("available_stock", quantity);
            } else {
                cover.put("available_stock", Math.max(0, cover.i("available_stock") + quantity
                        - ((Number) sets(cover).getOrDefault(String.valueOf(manufacturerId), 0)).intValue()));
            }
            sets(cover).put(String.valueOf(manufacturerId), quantity);
        } else if (existing == null && quantity != null) {
            cover.put("available_stock", quantity);
        }
        if (!c.files.isEmpty()) {
            cover.put("image", upload(c));
        }
        touch(co, cover);
        return cover;
    }

    private static Object saveCategory(StandInServer.Call c, Company co, Rec existing) throws StandInServer.Failure {
        Rec category = existing != null ? existing : co.insert("categories", new Rec());
        category.put("name", c.required("name"));
        category.put("description", c.text("description"));
        for (Rec cover : co.where("seat_covers", r -> r.is("category_id", category.i("id")))) {
            touch(co, cover);
        }
        return category.pick("id", "name", "description");
    }

    private static Object saveManufacturer(StandInServer.Call c, Company co, Rec existing) throws StandInServer.Failure {
        String name = c.required("name");
        String status = c.text("status") == null ? "active" : c.text("status");
        if (!status.equals("active") && !status.equals("inactive")) {
            throw new StandInServer.Failure(422, "The selected status is invalid.");
        }
        Rec m = existing != null ? existing : co.insert("manufacturers", new Rec());
        m.put("name", name);
        m.put("contact_person", c.text("contact_person"));
        m.put("mobile", c.text("mobile"));
        m.put("address", c.text("address"));
        m.put("status", status);
        return m.pick("id", "name", "contact_person", "mobile", "address", "status");
    }

    // ---- Matting ----

    /** The nearest node at or above this one marked as the matting anchor, else the node itself. */
    private static Rec mattingNode(Company co, Rec node) {
        for (Rec n = node; n != null; n = n.get("parent_id") == null ? null : co.table("nodes").get(n.i("parent_id"))) {
            if (n.b("is_matting_anchor")) {
                return n;
            }
        }
        return node;
    }

    private static Rec mattingRow(Company co, int brandId, int nodeId, int categoryId) {
        for (Rec row : co.table("matting_stock").values()) {
            if (row.is("car_brand_id", brandId) && row.is("car_model_id", nodeId) && row.is("category_id", categoryId)) {
                return row;
            }
        }
        return null;
    }

    private static int mattingTotal(Company co, Integer brandId, int categoryId) {
        int total = 0;
        for (Rec row : co.where("matting_stock", r -> r.is("category_id", categoryId) && (brandId == null || r.is("car_brand_id", brandId)))) {
            total += row.i("quantity");
        }
        return total;
    }

    private static Rec mattingStockItem(Company co, Rec row) {
        Rec node = co.table("nodes").get(row.i("car_model_id"));
        Rec category = co.table("matting_categories").get(row.i("category_id"));
        return Rec.of("id", row.i("id"), "car_brand_id", row.i("car_brand_id"), "car_brand_name", brandName(co, row.i("car_brand_id")),
                "car_model_id", row.i("car_model_id"), "car_model_name", node == null ? null : node.s("name"),
                "category_id", row.i("category_id"), "category_name", category == null ? null : category.s("name"),
                "quantity", row.i("quantity"), "created_at", row.s("created_at"), "updated_at", row.s("updated_at"));
    }

    private static Rec mattingResult(Company co, Rec row) {
        Rec item = mattingStockItem(co, row);
        item.remove("created_at");
        item.remove("updated_at");
        item.put("sub_total", mattingTotal(co, row.i("car_brand_id"), row.i("category_id")));
        item.put("category_total_qty", mattingTotal(co, null, row.i("category_id")));
        return item;
    }

    private Object updateMatting(StandInServer.Call c) throws StandInServer.Failure {
        Company co = server.business(c);
        Rec brand = co.find("brands", requiredId(c, "car_brand_id"), "Brand not found.");
        Integer nodeId = c.integer("catalog_node_id") != null ? c.integer("catalog_node_id") : c.integer("car_model_id");
        if (nodeId == null) {
            throw new StandInServer.Failure(422, "The car model id field is required.");
        }
        Rec node = co.find("nodes", nodeId, "Car model not found.");
        Rec category = co.find("matting_categories", requiredId(c, "category_id"), "Matting category not found.");
        Rec anchor = mattingNode(co, node);
        Rec row = mattingRow(co, brand.i("id"), anchor.i("id"), category.i("id"));
        int previous = row == null ? 0 : row.i("quantity");
        int next = changed(previous, c.required("action"), c.integer("quantity") == null ? 1 : c.integer("quantity"),
                "Not enough matting stock.");
        if (row == null) {
            row = co.insert("matting_stock", Rec.of("car_brand_id", brand.i("id"), "car_model_id", anchor.i("id"),
                    "category_id", category.i("id")));
        }
        row.put("quantity", next);
        row.put("updated_at", now());
        return Rec.of("id", row.i("id"), "car_brand_id", brand.i("id"), "car_model_id", root(co, node).i("id"),
                "catalog_node_id", node.i("id"), "matting_node_id", anchor.i("id"), "matting_node_name", anchor.s("name"),
                "category_id", category.i("id"), "category_name", category.s("name"), "quantity", next,
                "sub_total", mattingTotal(co, brand.i("id"), category.i("id")),
                "category_total_qty", mattingTotal(co, null, category.i("id")));
    }

    private static Object saveMattingCategory(StandInServer.Call c, Company co, Rec existing) throws StandInServer.Failure {
        String status = c.text("status") == null ? (existing == null ? "active" : existing.s("status")) : c.text("status");
        if (!status.equals("active") && !status.equals("inactive")) {
            throw new StandInServer.Failure(422, "The selected status is invalid.");
        }
        Rec category = existing != null ? existing : co.insert("matting_categories", new Rec());
        category.put("name", c.required("name"));
        Integer sortOrder = c.integer("sort_order");
        category.put("sort_order", sortOrder != null ? sortOrder : existing != null ? existing.i("sort_order") : 0);
        category.put("status", status);
        return category.pick("id", "name", "sort_order", "status");
    }

    // ---- Search ----

    private static List<Rec> searchItems(Company co, boolean inactive) {
        List<Rec> items = new ArrayList<>();
        for (Rec brand : co.table("brands").values()) {
            Rec t = totals(co.where("seat_covers", r -> r.is("car_brand_id", brand.i("id"))));
            items.add(searchItem("brand", brand, brand.s("name")).with("brand_id", brand.i("id")).with("brand_name", brand.s("name"))
                    .with("brand_image", brand.s("image")).with("image", brand.s("image")).with("status", "active")
                    .with("in_stock_qty", t.i("total_in_stock_qty")).with("in_stock_count", t.i("total_in_stock_count"))
                    .with("out_of_stock_count", t.i("total_out_of_stock_count")).with("breadcrumb", brand.s("name")));
        }
        for (Rec node : co.table("nodes").values()) {
            if (!inactive && !"active".equals(node.s("status"))) {
                continue;
            }
            Rec view = nodeView(co, node);
            String path = path(co, node);
            Rec model = root(co, node);
            items.add(searchItem("catalog_node", node, path).with("brand_id", node.i("car_brand_id"))
                    .with("brand_name", brandName(co, node.i("car_brand_id"))).with("model_id", model.i("id"))
                    .with("model_name", model.s("name")).with("status", node.s("status")).with("image", node.s("image"))
                    .with("model_image", node.s("image")).with("in_stock_qty", view.get("in_stock_qty"))
                    .with("in_stock_count", view.get("in_stock_count")).with("out_of_stock_count", view.get("out_of_stock_count"))
                    .with("has_children", view.get("has_children")).with("breadcrumb", path).with("catalog_node_id", node.i("id")));
        }
        for (Rec cover : co.table("seat_covers").values()) {
            if (!inactive && !"active".equals(cover.s("status"))) {
                continue;
            }
            Rec node = co.table("nodes").get(cover.i("catalog_node_id"));
            Rec model = node == null ? null : root(co, node);
            String path = node == null ? cover.s("name") : path(co, node) + " > " + cover.s("name");
            items.add(searchItem("seat_cover", cover, path + " " + categoryName(co, cover))
                    .with("brand_id", cover.intOrNull("car_brand_id")).with("brand_name", brandName(co, cover.intOrNull("car_brand_id")))
                    .with("model_id", model == null ? null : model.i("id")).with("model_name", model == null ? null : model.s("name"))
                    .with("category_id", cover.intOrNull("category_id")).with("category_name", categoryName(co, cover))
                    .with("stock_status", stockStatus(cover)).with("status", cover.s("status")).with("image", cover.s("image"))
                    .with("seat_image", cover.s("image")).with("thumbnail_url", cover.s("image"))
                    .with("high_quality_image_url", cover.s("image")).with("quantity", cover.i("available_stock"))
                    .with("qty", cover.i("available_stock")).with("breadcrumb", path)
                    .with("catalog_node_id", cover.intOrNull("catalog_node_id")));
        }
        return items;
    }

    private static Rec searchItem(String type, Rec rec, String searchText) {
        return Rec.of("type", type, "id", rec.i("id"), "name", rec.s("name"), "search_text", searchText,
                "search_keywords", rec.s("name"), "updated_at", rec.s("updated_at"), "deleted", false, "has_children", false,
                "_seq", rec.i("_seq"));
    }

    private static String path(Company co, Rec node) {
        StringBuilder path = new StringBuilder(String.valueOf(brandName(co, node.i("car_brand_id"))));
        for (Rec crumb : breadcrumb(co, node)) {
            path.append(" > ").append(crumb.s("name"));
        }
        return path.toString();
    }

    // ---- Piece-rate catalog ----

    private static Object savePieceRate(StandInServer.Call c, Company co, Rec existing) throws StandInServer.Failure {
        String name = c.required("name");
        c.required("rate");
        double rate = c.number("rate");
        if (rate < 0) {
            throw new StandInServer.Failure(422, "The rate must be at least 0.");
        }
        Rec item = existing != null ? existing : co.insert("piece_rates", new Rec());
        item.put("name", name);
        item.put("rate", money(rate));
        return item.pick("id", "name", "rate");
    }
}
